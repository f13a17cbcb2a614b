/*
 * Holds the contact form's state. This covers the typed fields, the email text with its enabled
 * flag, and the terms checkbox's checked and visible states. It also holds the attached extra info
 * and an optional guided-tour choice.
 */
package com.zalsafen.lantevex.contact.ui.model

data class ContactFormViewModel(
    val name: String,
    val phone: String,
    val comments: String,
    val email: Email,
    val acceptTermsCheckbox: AcceptTermsCheckbox,
    val contactExtraInfoViewModel: ContactExtraInfoViewModel,
    val onlineGuidedTour: OnlineGuidedTour?
) {
    data class AcceptTermsCheckbox(
        val checked: Boolean,
        val visible: Boolean
    )

    data class Email(
        val text: String,
        val enabled: Boolean
    )

    /**
     * Nullable in the parent, so a missing section is distinct from an unchecked box.
     */
    data class OnlineGuidedTour(
        val checkboxChecked: Boolean
    )

    companion object
}
