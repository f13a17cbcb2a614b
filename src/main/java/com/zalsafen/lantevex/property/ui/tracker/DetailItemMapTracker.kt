/*
 * Sends the detail map section's analytics events: the contact tap, the ask-for-address lead
 * result, the ask-address button being shown and clicked, and taps on nearby services. Contact
 * data goes through the mapper, and the address and service events carry the listing's sell type.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSent
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentError
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class DetailItemMapTracker(
    private val tracker: TaggingPlanTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val adobeAnalyticsVendor: AdobeAnalyticsVendor
) {

    fun trackAdContactButton(
        contactTrack: ContactTrackModel
    ) {
        tracker.track(ContactLeadSent(contactEventTrackingMapper.map(contactTrack)))
    }

    /**
     * The email is sent only when the Adobe vendor allows it, the phone only as whether one was
     * given, and the page is always the detail page.
     */
    fun trackContactAskForAddressUrl(
        contactTrack: ContactTrackModel,
        userEmail: String,
        userPhone: String
    ) {
        tracker.track(
            ContactLeadSentSuccess(
                contactEventTrackingMapper.map(contactTrack),
                if (adobeAnalyticsVendor.isAllowed()) userEmail else "",
                userPhone.isNotEmpty(),
                ContactPageType.Detail.trackingName
            )
        )
    }

    /**
     * The error event carries no details of the failed request.
     */
    fun trackErrorContactAskForAddressUrl() {
        tracker.track(ContactLeadSentError())
    }

    fun trackAskDirectionClicked(sellType: SellType) {
        tracker.track(Event.AskAddressClicked(sellType))
    }

    fun trackAskDirectionShown(sellType: SellType) {
        tracker.track(Event.AskAddressShown(sellType))
    }

    /**
     * The service name is sent as the event label.
     */
    fun trackAreaServicePressed(serviceName: String, sellType: SellType) {
        tracker.track(Event.ExploreServiceShowed(label = serviceName, sellType = sellType))
    }
}
