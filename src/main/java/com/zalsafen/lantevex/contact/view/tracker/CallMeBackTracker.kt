/*
 * Sends call-me-back analytics events through the tagging-plan tracker, one event per method. Each
 * event is filled with the modal name, the accept or reject label and the caller's page name.
 * Apart from the tracker the class holds no state, so calls can come in any order.
 */
package com.zalsafen.lantevex.contact.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.contact.CallMeBackModalClicked
import com.zalsafen.lantevex.tracking.model.contact.CallMeBackModalSeen
import com.zalsafen.lantevex.tracking.model.contact.ContactEventTrackingModel
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess

/**
 * Two modals share these events. Only position (or modalLabel) tells them apart (call_me_back or
 * call_me_back_simple), and label is either accept or reject.
 */
class CallMeBackTracker(private val tracker: TaggingPlanTracker) {

    /**
     * Accept on the full modal; onCallMeBackCancelClicked differs only in having label set to
     * reject.
     */
    fun onCallMeBackOkClicked(fromPageName: String) {
        tracker.track(
            CallMeBackModalClicked(
                label = "accept",
                page = fromPageName,
                position = "call_me_back"
            )
        )
    }

    fun onCallMeBackCancelClicked(fromPageName: String) {
        tracker.track(
            CallMeBackModalClicked(
                label = "reject",
                page = fromPageName,
                position = "call_me_back"
            )
        )
    }

    /**
     * Seen events name the modal through modalLabel rather than position, using the same strings
     * as the click events.
     */
    fun onCallMeBackViewed(fromPageName: String) {
        tracker.track(
            event = CallMeBackModalSeen(
                page = fromPageName,
                modalLabel = "call_me_back"
            )
        )
    }

    /**
     * The three call_me_back_simple methods mirror the three above, with only the modal string
     * changed.
     */
    fun onCallMeBackSimpleOkClicked(fromPageName: String) {
        tracker.track(
            CallMeBackModalClicked(
                label = "accept",
                page = fromPageName,
                position = "call_me_back_simple"
            )
        )
    }

    fun onCallMeBackSimpleCancelClicked(fromPageName: String) {
        tracker.track(
            CallMeBackModalClicked(
                label = "reject",
                page = fromPageName,
                position = "call_me_back_simple"
            )
        )
    }

    fun onCallMeBackSimpleViewed(fromPageName: String) {
        tracker.track(
            event = CallMeBackModalSeen(
                page = fromPageName,
                modalLabel = "call_me_back_simple"
            )
        )
    }

    /**
     * The event takes the caller's tracking model and e-mail as given, and pageTrackingName
     * becomes its pageType.
     */
    fun onCallMeBackSendSuccessfully(
        contactEventTrackingModel: ContactEventTrackingModel,
        email: String,
        pageTrackingName: String
    ) {
        // hasUserPhone is always true here, whatever the contact model holds: a call-me-back
        // lead carries the user's phone.
        tracker.track(
            ContactLeadSentSuccess(
                contactEvent = contactEventTrackingModel,
                userEmail = email,
                hasUserPhone = true,
                pageType = pageTrackingName
            )
        )
    }
}
