/*
 * Records a viewed event for the login-sent-successfully screen each time onViewShown is called.
 */
package com.zalsafen.lantevex.contact.view.presenter

import com.zalsafen.lantevex.contact.view.tracker.ContactLoginSentSuccessfullyTracker

class ContactLoginSentSuccessfullyPresenter(
    private val tracker: ContactLoginSentSuccessfullyTracker
) {

    fun onViewShown() {
        tracker.trackViewed()
    }
}
