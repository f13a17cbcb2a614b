/*
 * Sends the property detail screen's analytics events to the tagging-plan tracker. Each method
 * builds one event from its arguments and fixed labels, except the call-now accept, which sends
 * two. Share clicks go through the separate icon share tracker with the DETAIL page type. Contact
 * models are turned into event models by the mapper, and the Adobe vendor's isAllowed check
 * decides whether the user's email is sent. The class keeps no state of its own, so calls can come
 * in any order.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.fenlelia.android.analytics.adobe.AdobeAnalyticsVendor
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactEventTrackingMapper
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.contact.CallNowModalClicked
import com.zalsafen.lantevex.tracking.model.contact.CallNowModalSeen
import com.zalsafen.lantevex.tracking.model.contact.ContactDuplicatesClicked
import com.zalsafen.lantevex.tracking.model.contact.ContactDuplicatesModalShowed
import com.zalsafen.lantevex.tracking.model.contact.ContactEventTrackingModel
import com.zalsafen.lantevex.tracking.model.contact.ContactLeadSentSuccess
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.contact.PhoneLeadSent
import com.zalsafen.lantevex.tracking.model.contact.QualitySealClicked
import com.zalsafen.lantevex.tracking.model.subsidies.EventSubsidies

class DetailBaseTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareTracker: IconShareTracker,
    private val contactEventTrackingMapper: ContactEventTrackingMapper,
    private val adobeAnalyticsVendor: AdobeAnalyticsVendor
) {
    fun trackShareInListing(iconShareTrackModel: IconShareTrackModel) {
        iconShareTracker.trackIconShareClick(iconShareTrackModel, PageType.DETAIL)
    }

    fun trackScreenshotCompleted() {
        tracker.track(EventViewed.ScreenshotViewed)
    }

    /**
     * The click count and the caller's page name are passed on unchanged.
     */
    fun onContactSelectedDuplicatesClicked(
        pageTrackingName: String,
        contactDuplicatesClicked: Int
    ) {
        tracker.track(ContactDuplicatesClicked(pageTrackingName, contactDuplicatesClicked))
    }

    /**
     * The email is sent only when the Adobe vendor reports isAllowed; otherwise an empty string
     * goes in its place.
     */
    fun onContactDuplicateSent(
        contactEventTrackingModel: ContactEventTrackingModel,
        email: String,
        userPhone: String,
        pageTrackingName: String
    ) {
        // The copy sets the position to "contact_duplicates" and leaves the caller's model
        // unchanged. The caller's page name goes in pageType. Only whether a phone was entered is
        // sent, never the number.
        tracker.track(
            ContactLeadSentSuccess(
                contactEvent = contactEventTrackingModel.copy(
                    position = "contact_duplicates"
                ),
                userEmail = if (adobeAnalyticsVendor.isAllowed()) email else "",
                hasUserPhone = userPhone.isNotEmpty(),
                pageType = pageTrackingName
            )
        )
    }

    fun trackSaveFavoriteAfterShareViewed() {
        // The location is the literal "detail", not ContactPageType.Detail.trackingName as in the
        // call-now and duplicates-modal events.
        tracker.track(EventViewed.SaveFavoriteAfterShareViewed("detail"))
    }

    fun trackQualitySealClicked(pageTrackingName: String) {
        tracker.track(QualitySealClicked(pageTrackingName))
    }

    fun trackCallNowModalSeen(pageTrackingName: String) {
        tracker.track(CallNowModalSeen(pageTrackingName))
    }

    /**
     * Accepting the modal records two events in this order: the "accept" click on the detail page,
     * then a phone lead whose contact data the mapper builds from trackModel.
     */
    fun trackCallNowModalOkClick(
        trackModel: ContactTrackModel
    ) {
        // The page name is fixed to the detail page here, while trackCallNowModalSeen takes it
        // from the caller.
        tracker.track(CallNowModalClicked("accept", ContactPageType.Detail.trackingName))
        tracker.track(
            PhoneLeadSent(
                contactEvent = contactEventTrackingMapper.map(trackModel)
            )
        )
    }

    /**
     * "reject" marks the cancel button, kept apart from "close_modal", which marks closing the
     * modal.
     */
    fun trackCallNowModalCancelClick() {
        tracker.track(CallNowModalClicked("reject", ContactPageType.Detail.trackingName))
    }

    fun trackCallNowModalCloseClick() {
        tracker.track(CallNowModalClicked("close_modal", ContactPageType.Detail.trackingName))
    }

    /**
     * Unlike the duplicates click, the page name is fixed to the detail page rather than passed
     * in.
     */
    fun onContactDuplicatesModalShowed() {
        tracker.track(ContactDuplicatesModalShowed(ContactPageType.Detail.trackingName))
    }

    fun trackSubsidiesClick(){
        tracker.track(EventSubsidies.PropertySubsidiesDetailClicked)
    }

    /**
     * Both push-permission events are tagged with the FavoritesModal location, so the shown and
     * clicked events for this bottom sheet share one location value.
     */
    fun trackActivatePushesBottomSheetClicked() {
        tracker.track(
            Event.NotificationPermissionButtonClicked(
                Event.NotificationPermissionButtonClicked.Where.FavoritesModal
            )
        )
    }

    fun trackActivatePushesBottomSheetShown() {
        tracker.track(
            Event.NotificationPermissionModalViewed(
                Event.NotificationPermissionModalViewed.Where.FavoritesModal
            )
        )
    }
}
