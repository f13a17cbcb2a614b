/*
 * Reports a contact lead from the price info section: ContactEventTrackingMapper turns the contact
 * track model into tracking data, which is wrapped in a ContactLeadSent event and passed to the
 * tagging plan tracker.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSent

class DetailPriceInfoTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper
) {
    fun trackAdContactButton(contactTrackModel: ContactTrackModel) =
        tracker.track(ContactLeadSent(contactEventTrackingMapper.map(contactTrackModel)))
}
