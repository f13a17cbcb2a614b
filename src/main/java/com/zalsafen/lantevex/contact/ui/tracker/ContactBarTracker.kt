/*
 * Reports contact-bar events to the tagging plan tracker. Phone calls and successful external-URL
 * contacts send the ContactTrackModel after ContactEventTrackingMapper converts it, while the
 * contact-button and external-URL error events carry no data. Each method makes one track call and
 * shares no state.
 */
package com.zalsafen.lantevex.contact.ui.tracker

import com.zalsafen.lantevex.contact.ui.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSent
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentError
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.PhoneLeadSent

class ContactBarTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper
) {

    fun trackPhoneCalled(contactTrack: ContactTrackModel) {
        tracker.track(PhoneLeadSent(contactEventTrackingMapper.map(contactTrack)))
    }

    fun trackAdContactButton(){
        tracker.track(ContactLeadSent())
    }

    fun trackContactExternalUrl(contactTrack: ContactTrackModel) {
        // The second event field is always an empty string here, since this path has no user email
        // to report.
        tracker.track(ContactLeadSentSuccess(contactEventTrackingMapper.map(contactTrack), ""))
    }

    fun trackErrorContactExternalUrl() {
        tracker.track(ContactLeadSentError())
    }
}
