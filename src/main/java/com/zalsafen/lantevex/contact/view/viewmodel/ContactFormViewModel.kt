/*
 * Base view model for a contact form screen. Subclasses decide what happens when the view is
 * shown, when the form is submitted, when the agency link is clicked, which number to call and how
 * a phone call is reported. This class handles click tracking, the call flow, mapping of
 * validation exceptions to form errors and a check on the current state. A subclass must assign
 * contact before any method that reads it runs, or the lateinit read throws.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.fenlelia.lantevex.contact.domain.exceptions.CommentsEmptyException
import com.fenlelia.lantevex.contact.domain.exceptions.ContactFormValidationException
import com.fenlelia.lantevex.contact.domain.exceptions.EmailEmptyException
import com.fenlelia.lantevex.contact.domain.exceptions.EmailFormatException
import com.fenlelia.lantevex.contact.domain.exceptions.LegalConditionsException
import com.fenlelia.lantevex.contact.domain.exceptions.PhoneFormatException
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker

abstract class ContactFormViewModel(
    private val contactFormTracker: ContactFormTracker,
    private val navigator: ContactFormRouter,
    private val stringProvider: StringProvider,
) : BaseViewModel<ContactFormError, ContactFormSideEffect, ContactFormState>() {

    /**
     * Read by the call and edit click handlers. Only this class and its subclasses can assign it,
     * because the setter is protected.
     */
    lateinit var contact: ContactPresentationModel
        protected set

    abstract fun onClickAgencyLink()

    fun onClickCallPhoneButton(phoneNumber: String) {
        // The work runs inside launch because getPhoneNumberToCall is a suspend function.
        launch {
            contactFormTracker.trackContactPhoneClicked(contact.track)
            // Fall back to the given number when no specific one is available
            val phoneToCall = getPhoneNumberToCall() ?: phoneNumber
            // The order is track, then pick the number, then open the dialer, then report the
            // call. If getPhoneNumberToCall returns null, the number passed by the caller is used
            // instead.
            navigator.goToPhoneCall(phoneToCall)
            sendContactPhoneCall()
        }
    }

    abstract fun onClickContactButton(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        legalConditions: Boolean,
        createAlert: Boolean,
        ogtCheckbox: Boolean
    )

    abstract fun onViewShown(contact: ContactPresentationModel, fromDetail: Boolean)

    fun onUserInfoEditClick() {
        // This runs synchronously, unlike the call handler, and it only sends the tracking name of
        // the page the contact came from.
        contactFormTracker.trackEditContactClicked(contact.track.fromPage.trackingName)
    }

    abstract fun sendContactPhoneCall()

    /**
     * Returning null means there is no specific number, and the caller falls back to the number
     * the view passed in.
     */
    abstract suspend fun getPhoneNumberToCall(): String?

    fun mapValidationExceptionToError(e: ContactFormValidationException): ContactFormError = when (e) {
        is EmailEmptyException -> ContactFormError.EmailEmpty
        is EmailFormatException -> ContactFormError.EmailFormat
        is PhoneFormatException -> ContactFormError.PhoneFormat
        is CommentsEmptyException -> ContactFormError.CommentsEmpty
        is LegalConditionsException -> ContactFormError.LegalConditions
        else -> ContactFormError.GenericError
    }

    /**
     * Returns true only when the state is UiState.Success and its data is a
     * ContactFormState.Success whose presentation model flag is true. Any other state, other data
     * type or null model gives false.
     */
    fun hasOnlineGuidedTour(): Boolean {
        state.value.let {
            return when (it) {
                is BaseViewModel.UiState.Success -> (it.data as? ContactFormState.Success)?.presentationModel?.hasOnlineGuidedTour ?: false
                else -> false
            }
        }
    }
}
