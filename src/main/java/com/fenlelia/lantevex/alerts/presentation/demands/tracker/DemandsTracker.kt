/*
 * Turns user actions on the alerts (demands) screens into tracking events and sends them through
 * the injected TaggingPlanTracker. Most methods build one fixed event and forward it, so a call
 * maps directly to one tag. The exceptions are the list-viewed method, which sends two events, and
 * the deep-link method, which is the only user of referrerDataBuilder. The class keeps no state
 * apart from its two collaborators, so its methods can be called in any order.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.tracker

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts

@OpenClassOnDebug
class DemandsTracker constructor(
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
) {
    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.Demands))
    }

    /**
     * Sends two events, always in this order: first the screen view, then the my-alerts viewed
     * event.
     */
    fun trackDemandsListViewed() {
        tracker.track(Screen.AlertsViewed())
        tracker.track(EventViewed.MyAlertsViewed)
    }

    /**
     * Every deep-link event carries exactly one marketplace track. A non-null stc is sent under
     * CampaignParameter.STC; a null stc, which is the default, falls back to XTOR with a fixed
     * campaign string.
     */
    fun trackDemandsDeepLink(uri: String, referrer: String?, stc: String? = null) {
        // The nullable referrer is passed to the builder as it is, and the result is attached to
        // the event.
        val referrerData = referrerDataBuilder.build(referrer)
        tracker.track(
            Event.DeepLinkOpened(
                url = uri,
                referrerData = referrerData,
                marketplaceTrack = if (stc != null) {
                    MarketplaceTrack(CampaignParameter.STC, stc)
                } else {
                    MarketplaceTrack(CampaignParameter.XTOR, "PN-10000-[internal]-[alertas]-[NA]-[NA]-[NA]")
                },
            )
        )
    }

    fun trackPageDemandDeleted() {
        tracker.track(EventAlerts.AlertDeleted())
    }

    fun trackDemandEditionClicked() {
        tracker.track(Event.DemandEditionButtonClicked)
    }

    fun trackDemandNotAvailable() {
        tracker.track(Event.DemandNotAvailableTriggered)
    }

    fun trackDeleteAlertModalViewed() {
        tracker.track(EventAlerts.DeleteAlertModal.Viewed)
    }

    fun trackDeleteAlertModalClosed() {
        tracker.track(EventAlerts.DeleteAlertModal.Closed)
    }

    /**
     * The model built by the caller is wrapped, unchanged, in the alert-added event.
     */
    fun trackAlertAdded(alertAddedTrackModel: AlertAddedTrackModel) {
        tracker.track(EventAlerts.Alert.AlertAdded(alertAddedTrackModel))
    }

    fun trackNotificationPermissionModalViewed() {
        // This viewed event always names the alerts modal as its origin, unlike the click event
        // below, which can also report the banner.
        tracker.track(Event.NotificationPermissionModalViewed(Event.NotificationPermissionModalViewed.Where.AlertsModal))
    }

    fun trackNotificationPermissionButtonClicked(isFromModal: Boolean) {
        // If isFromModal is true, the click is tagged as coming from the alerts modal; if false,
        // it is tagged as coming from the alerts banner.
        val where = if (isFromModal) Event.NotificationPermissionButtonClicked.Where.AlertsModal else Event.NotificationPermissionButtonClicked.Where.AlertsBanner
        tracker.track(Event.NotificationPermissionButtonClicked(where = where))
    }

    fun trackViewAdsClicked() {
        tracker.track(Event.ViewAdsClicked)
    }

    fun trackDemandMenuClick() {
        // Despite the method's wording, the event sent is the features-modal-shown event.
        tracker.track(Event.AlertsFeaturesModalShowed)
    }

    fun trackFeatureSpotlightDisplayed() {
        tracker.track(Event.AlertsFeaturesSpotlightShowed)
    }

    fun trackShareAlertClick() {
        tracker.track(EventAlerts.AlertShared)
    }
}
