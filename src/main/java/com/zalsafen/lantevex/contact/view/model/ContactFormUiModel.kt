/*
 * Immutable UI state for a contact form: plain text fields, plus nested flags for the email field,
 * the terms checkbox and an optional guided tour.
 */
package com.zalsafen.lantevex.contact.view.model

data class ContactFormUiModel(
    val name: String,
    val phone: String,
    val comments: String,
    val email: Email,
    val formStatus: ContactFormStatus,
    val acceptTermsCheckbox: AcceptTermsCheckbox,
    val contactExtraInfoViewModel: ContactExtraInfoViewModel,
    val onlineGuidedTour: OnlineGuidedTour?,
    val hasQualitySeal: Boolean,
) {

    data class Email(
        val text: String,
        val enabled: Boolean,
    )

    data class AcceptTermsCheckbox(
        val checked: Boolean,
        val visible: Boolean,
    )

    data class OnlineGuidedTour(
        val checkboxChecked: Boolean,
    )
}
