/*
 * Holds one contact form's state as immutable values: name, phone and comments as text, plus
 * nested holders for the email, the terms checkbox and an optional guided-tour checkbox.
 */
package com.zalsafen.lantevex.contact.view.model

data class ContactFormViewModel(
    val name: String,
    val phone: String,
    val comments: String,
    val email: Email,
    val acceptTermsCheckbox: AcceptTermsCheckbox,
    val contactExtraInfoViewModel: ContactExtraInfoViewModel,
    val onlineGuidedTour: OnlineGuidedTour?
) {

    /**
     * Pairs the email text with whether the field can be edited, so both travel together when the
     * form is copied.
     */
    data class Email(
        val text: String,
        val enabled: Boolean
    )

    data class AcceptTermsCheckbox(
        val checked: Boolean,
        val visible: Boolean
    )

    /**
     * The form carries null here when it has no guided-tour choice.
     */
    data class OnlineGuidedTour(
        val checkboxChecked: Boolean
    )

    companion object {}
}
