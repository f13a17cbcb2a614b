/*
 * Models the contact form screen as either a loaded presentation model or an error, so a `when`
 * can cover both.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.fenlelia.lantevex.contactform.presentation.model.ContactFormPresentationModel

sealed class ContactFormState {
    data class Success(
        val presentationModel: ContactFormPresentationModel
    ) : ContactFormState()

    data class Error(
        val error: ContactFormError
    ) : ContactFormState()
}
