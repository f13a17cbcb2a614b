/*
 * Records the call-now modal, the duplicate-contacts modal and leads sent to duplicate ads, each
 * through the shared TaggingPlanTracker. The class keeps no state between calls. The only place
 * where call order matters is the accept click, which sends two events one after the other. Email
 * consent is checked with the Adobe vendor each time a duplicate lead is sent.
 */
package com.zalsafen.lantevex.contact.view.tracker

import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.contact.CallNowModalClicked
import com.zalsafen.lantevex.tracking.model.contact.CallNowModalSeen
import com.zalsafen.lantevex.tracking.model.contact.ContactDuplicatesClicked
import com.zalsafen.lantevex.tracking.model.contact.ContactDuplicatesModalShowed
import com.zalsafen.lantevex.tracking.model.contact.ContactEventTrackingModel
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.PhoneLeadSent

class ContactTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val adobeAnalyticsVendor: AdobeAnalyticsVendor
) {

    fun trackCallNowModalSeen(pageTrackingName: String) {
        tracker.track(CallNowModalSeen(page = pageTrackingName))
    }

    /**
     * The click event is sent first, with action "accept" and the page from the track model. The
     * phone lead follows, so accepting the modal also counts as a phone lead.
     */
    fun trackCallNowModalOkClick(trackModel: ContactTrackModel) {
        tracker.track(CallNowModalClicked("accept", trackModel.fromPage.trackingName))
        tracker.track(PhoneLeadSent(contactEventTrackingMapper.map(trackModel)))
    }

    /**
     * The cancel button sends "reject", while dismissing the modal sends "close_modal"; only the
     * action string tells them apart.
     */
    fun trackCallNowModalCancelClick(pageTrackingName: String) {
        tracker.track(CallNowModalClicked("reject", pageTrackingName))
    }

    fun trackCallNowModalCloseClick(pageTrackingName: String) {
        tracker.track(CallNowModalClicked("close_modal", pageTrackingName))
    }

    /**
     * The count of duplicates clicked is forwarded as given, with the page name.
     */
    fun onContactSelectedDuplicatesClicked(pageTrackingName: String, contactDuplicatesClicked: Int) {
        tracker.track(
            ContactDuplicatesClicked(
                pageTrackingName,
                contactDuplicatesClicked
            )
        )
    }


    fun trackContactFormViewed() {
    }

    fun onContactDuplicatesModalShowed(pageTrackingName: String) {
        tracker.track(ContactDuplicatesModalShowed(pageTrackingName))
    }

    /**
     * Takes an already mapped ContactEventTrackingModel and a separate page name instead of a
     * ContactTrackModel.
     */
    fun onContactDuplicateSent(
        contactEventTrackingModel: ContactEventTrackingModel,
        email: String,
        userPhone: String,
        pageTrackingName: String
    ) {
        // Only the position is overridden, to "contact_duplicates"; all other fields of the given
        // model are kept for the lead event.
        val duplicateTrackingModel = contactEventTrackingModel.copy(
            position = "contact_duplicates"
        )
        // The arguments are passed by position: model, email, phone flag, page. contactReason and
        // leadType are not passed, so they take the constructor defaults.
        tracker.track(
            ContactLeadSentSuccess(
                duplicateTrackingModel,
                if (adobeAnalyticsVendor.isAllowed()) email else "",
                userPhone.isNotEmpty(),
                pageTrackingName
            )
        )
    }

}
