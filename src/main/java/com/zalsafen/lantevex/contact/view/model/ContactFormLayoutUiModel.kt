/*
 * Immutable snapshot of the contact form: field texts, email, expansion status, and flags for
 * terms, guided tour and quality seal.
 */
package com.zalsafen.lantevex.contact.view.model

/**
 * Private properties still take part in equals, hashCode and copy.
 */
data class ContactFormLayoutUiModel(
    val name: String,
    val phone: String,
    val comments: String,
    val email: Email,
    val formStatus: ContactFormStatus,
    private val acceptTermsCheckbox: AcceptTermsCheckbox,
    private val contactExtraInfoViewModel: ContactExtraInfoViewModel,
    private val onlineGuidedTour: OnlineGuidedTour?,
    private val hasQualitySeal: Boolean,
) {

    data class Email(val text: String, private val enabled: Boolean)

    data class OnlineGuidedTour(
        private val checkboxChecked: Boolean
    )

    data class AcceptTermsCheckbox(
        private val checked: Boolean,
        private val visible: Boolean
    )
}
