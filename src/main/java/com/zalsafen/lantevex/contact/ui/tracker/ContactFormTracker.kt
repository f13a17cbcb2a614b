/*
 * Reports contact-form outcomes to the tagging plan tracker. It covers successful and failed email
 * replies, counteroffers, alerts, sign-up steps and phone clicks. Lead events get their payload
 * from ContactEventTrackingMapper, and ConsentsManager decides whether the user's email may be
 * included.
 */
package com.zalsafen.lantevex.contact.ui.tracker

import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.consents.base.isVendorAllowed
import com.zalsafen.lantevex.contact.ui.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventAlerts
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentError
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.CounterofferLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.PhoneLeadSent

class ContactFormTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val consentsManager: ConsentsManager
) {

    /**
     * The email is sent only when the "adobe" vendor is allowed; otherwise it is an empty string.
     * The last field is "vgo_online_guide_visit" when newContactSuccessfully is true and null
     * otherwise. For example, a denied vendor with the flag true sends ("",
     * "vgo_online_guide_visit").
     */
    fun trackAdRepliedEmail(contactTrack: ContactTrackModel, userEmail: String, newContactSuccessfully: Boolean) {
        tracker.track(
            ContactLeadSentSuccess(
                contactEventTrackingMapper.map(contactTrack),
                if (consentsManager.isVendorAllowed(
                        "adobe"
                    )
                ) userEmail else "",
                if (newContactSuccessfully) "vgo_online_guide_visit" else null
            )
        )
    }

    fun trackAdErrorRepliedEmail() {
        tracker.track(ContactLeadSentError())
    }

    /**
     * Uses the same consent gate for the email as trackAdRepliedEmail but has no third field.
     */
    fun trackRepliedCounterofferEmail(contactTrack: ContactTrackModel, userEmail: String) {
        tracker.track(CounterofferLeadSentSuccess(contactEventTrackingMapper.map(contactTrack),
            if (consentsManager.isVendorAllowed("adobe")) userEmail else ""))
    }

    fun trackAlertAdded() {
        tracker.track(EventAlerts.Alert.AlertAddedFromContactSuccess())
    }

    fun trackSignUpViewed() {
        tracker.track(Screen.SignUpAfterContactViewed())
    }

    /**
     * The userId is passed into the sign-up event unchanged.
     */
    fun trackSignUpSuccess(userId: String) {
        tracker.track(EventUser.LoginAfterContact.SignUpSuccess(userId))
    }

    fun trackContactPhoneClicked(contactTrack: ContactTrackModel) {
        tracker.track(PhoneLeadSent(contactEventTrackingMapper.map(contactTrack)))
    }
}
