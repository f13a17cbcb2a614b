/*
 * Forwards the dialog's shown event to its tracker; each onViewShown call records one viewed
 * event, with no deduplication.
 */
package com.zalsafen.lantevex.contact.view.installed.presenter

import com.zalsafen.lantevex.contact.view.installed.tracker.ContactLoginSentSuccessfullyTracker

internal class ContactLoginSentSuccessfullyPresenter(
    private val tracker: ContactLoginSentSuccessfullyTracker,
) {

    fun onViewShown() {
        tracker.trackViewed()
    }
}
