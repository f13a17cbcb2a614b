/*
 * Keeps the contact passed to initialize and reports a contact form view through the tracker
 * whenever the observed lifecycle starts.
 */
package com.zalsafen.lantevex.contact.ui.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.presenter.ContactPresenter
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker

class ContactInstantPresenter(private val tracker: ContactTracker) : ContactPresenter() {

    private var contact: ContactPresentationModel? = null

    override fun initialize(contact: ContactPresentationModel) {
        this.contact = contact
    }

    /**
     * Each ON_START of an observing lifecycle fires this, so returning to the started state
     * reports another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun trackContactViewed() {
        tracker.trackContactFormViewed()
    }
}
