/*
 * Handles the instant contact variant. It keeps the contact passed to initialize and records a
 * form-viewed event whenever the lifecycle reaches ON_START. Both sent-successfully callbacks
 * required by ContactPresenter do nothing.
 */
package com.zalsafen.lantevex.contact.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.contact.view.model.ContactViewModel
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.ui.ContactView

class ContactInstantPresenter(
    private val tracker: ContactTracker
) : BasePresenter<ContactView>(), ContactPresenter {

    private var contact: ContactViewModel? = null

    override fun initialize(contact: ContactViewModel) {
        this.contact = contact
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackContactViewed() {
        tracker.trackContactFormViewed()
    }

    override fun onContactNoUserSentSuccessfully() {
        // Nothing
    }

    override fun onContactUserSentSuccessfully() {
        // Nothing
    }
}
