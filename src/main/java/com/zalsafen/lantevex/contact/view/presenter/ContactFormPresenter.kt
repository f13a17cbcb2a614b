/*
 * Base presenter for a contact form view. Subclasses supply the reactions to the view being shown,
 * to the contact and agency-link clicks, and to the phone-call lead. This class handles the call
 * button and the edit click itself. Both of those handlers read contact, so a subclass must assign
 * it before either is invoked.
 */
package com.zalsafen.lantevex.contact.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.fenlelia.lantevex.contact.presentation.navigation.ContactFormRouter
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.contact.view.ui.ContactFormView

abstract class ContactFormPresenter(
    private val contactFormTracker: ContactFormTracker,
    private val navigator: ContactFormRouter
) : BaseCoroutinesPresenter<ContactFormView>() {

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var contact: ContactPresentationModel
        protected set

    abstract fun onViewShown(contact: ContactPresentationModel, fromDetail: Boolean)

    abstract fun onClickContactButton(
        userName: String,
        email: String,
        phone: String,
        comments: String,
        legalConditions: Boolean,
        createAlert: Boolean,
        ogtCheckbox: Boolean
    )

    abstract fun onClickAgencyLink()

    abstract fun sendContactPhoneCall()

    fun onClickCallPhoneButton(phoneNumber: String) {
        // Inside one coroutine the click is tracked first, then navigation to the phone call
        // happens, then the subclass sends its phone-call lead, in that order.
        launch {
            contactFormTracker.trackContactPhoneClicked(contact.track)
            navigator.goToPhoneCall(phoneNumber)
            sendContactPhoneCall()
        }
    }

    fun onUserInfoEditClick() {
        contactFormTracker.trackEditContactClicked(contact.track.fromPage.trackingName)
    }
}
