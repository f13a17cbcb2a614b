/*
 * Wraps each alert-creation outcome (added, succeeded, failed) in its EventAlerts.Alert event and
 * sends it to the tagging-plan tracker.
 */
package com.zalsafen.lantevex.demands.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

import scm.lantevex.tracking.model.alerts.EventAlerts
import scm.lantevex.tracking.model.alerts.IconCreateAlertTrackModel

class IconCreateAlertTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackAlertAdded(iconCreateAlertTrackModel: IconCreateAlertTrackModel?) {
        tracker.track(EventAlerts.Alert.AlertAdded(iconCreateAlertTrackModel))
    }

    /**
     * Unlike the added and error events, the success event requires a non-null model.
     */
    fun trackAlertAddedSuccess(iconCreateAlertTrackModel: IconCreateAlertTrackModel) {
        tracker.track(EventAlerts.Alert.AlertAddedSuccess(iconCreateAlertTrackModel))
    }

    fun trackAlertError(iconCreateAlertTrackModel: IconCreateAlertTrackModel?) {
        tracker.track(EventAlerts.Alert.AlertAddedError(iconCreateAlertTrackModel))
    }
}
