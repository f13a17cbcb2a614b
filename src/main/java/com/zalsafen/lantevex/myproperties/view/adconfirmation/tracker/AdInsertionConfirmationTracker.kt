/*
 * Sends confirmation-screen analytics events through the tagging plan tracker, one event per call.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventImproveAd

internal class AdInsertionConfirmationTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackGenericError() {
        // Reports the failure with the AdInsertionConfirmation location and no further details.
        tracker.track(
            event = Event.GenericError(Event.GenericError.Where.AdInsertionConfirmation),
        )
    }

    fun trackImproveAdBannerShowed(configuration: String) {
        // The configuration string goes into the event unchanged, and an empty string is sent as
        // it is.
        tracker.track(
            EventImproveAd.ImproveAdBanner.Showed(configuration),
        )
    }

    fun trackImproveAdBannerClicked(configuration: String) {
        tracker.track(
            EventImproveAd.ImproveAdBanner.Clicked(configuration),
        )
    }
}
