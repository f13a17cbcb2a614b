/*
 * Turns alert-creation outcomes into tagging-plan events: each method wraps its argument in one
 * Alert event and passes it to the shared tracker.
 */
package com.zalsafen.lantevex.demands.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts.Alert

class CreateAlertTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * Accepts a nullable model, unlike the success and zero-results methods, which require one.
     */
    fun trackAlertAdded(alertAddedTrackModel: AlertAddedTrackModel?) {
        tracker.track(Alert.AlertAdded(alertAddedTrackModel))
    }

    fun trackAlertAddedSuccess(alertAddedTrackModel: AlertAddedTrackModel) {
        tracker.track(Alert.AlertAddedSuccess(alertAddedTrackModel))
    }

    fun trackAlertWithNewFiltersClicked() {
        tracker.track(Alert.AlertAddedWithNewFilters)
    }

    fun trackAlertError(alertAddedTrackModel: AlertAddedTrackModel?) {
        tracker.track(Alert.AlertAddedError(alertAddedTrackModel))
    }

    /**
     * Reports a duplicate as an AlertAddedError whose model is a copy with errorReason set to
     * ALREADY_EXISTS, and a null model is passed on as null.
     */
    fun trackAlertDuplicated(alertAddedTrackModel: AlertAddedTrackModel?) {
        tracker.track(
            Alert.AlertAddedError(
                model = alertAddedTrackModel?.copy(
                    errorReason = "ALREADY_EXISTS"
                )
            )
        )
    }

    fun trackFilterZeroResultsShowed(alertAddedTrackModel: AlertAddedTrackModel) {
        tracker.track(Alert.FilterZeroResultsShowed(alertAddedTrackModel))
    }
}
