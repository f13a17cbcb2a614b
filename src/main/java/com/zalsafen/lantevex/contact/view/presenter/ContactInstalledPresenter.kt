/*
 * Sends the outcome of a contact form to one of two navigators. With no user, it goes to
 * login-after-contact; with a user, it shows a sent-successfully dialog. It also tracks the form
 * being viewed when the lifecycle starts. The view comes from BasePresenter and may be null.
 */
package com.zalsafen.lantevex.contact.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.contact.view.model.ContactViewModel
import com.zalsafen.lantevex.contact.view.navigator.ContactSentSuccessfullyNavigator
import com.zalsafen.lantevex.contact.view.navigator.LoginAfterContactNavigator
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.ui.ContactView

class ContactInstalledPresenter(
    private val tracker: ContactTracker,
    private val loginAfterContactNavigator: LoginAfterContactNavigator,
    private val contactSentSuccessfullyNavigator: ContactSentSuccessfullyNavigator

) : BasePresenter<ContactView>(),
    ContactPresenter {

    override fun initialize(contact: ContactViewModel) {

    }

    override fun onContactNoUserSentSuccessfully() {
        loginAfterContactNavigator.goToLoginAfterContact(view)
    }

    override fun onContactUserSentSuccessfully() {
        // The click callback reads view when the button is pressed, so a view detached by then
        // receives nothing.
        contactSentSuccessfullyNavigator.showSentSuccessfullyInstalledNavigator(view) { alertDialog ->
            view?.onClickAlertButton(alertDialog)
        }
    }

    /**
     * Runs on each ON_START only once this presenter is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackContactViewed() {
        tracker.trackContactFormViewed()
    }
}
