/*
 * Turns each step of the login-after-contact flow into an EventUser.LoginAfterContact event and
 * sends it through the injected TaggingPlanTracker. A wrong password and a server failure share
 * the Error event and differ only by ErrorReason.
 */
package com.zalsafen.lantevex.contact.view.installed.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventUser

class LoginAfterContactTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackViewed() {
        val event = EventUser.LoginAfterContact.Shown()
        tracker.track(event)
    }

    fun trackInvalidPassword() {
        val event = EventUser.LoginAfterContact.Error(EventUser.LoginAfterContact.ErrorReason.PASSWORD)
        tracker.track(event)
    }

    fun trackUpdatePasswordError() {
        val event = EventUser.LoginAfterContact.Error(EventUser.LoginAfterContact.ErrorReason.SERVER)
        tracker.track(event)
    }

    /**
     * Only the success event carries the user id.
     */
    fun trackUpdatePasswordSuccess(userId: String) {
        val event = EventUser.LoginAfterContact.Success(userId)
        tracker.track(event)
    }


}
