/*
 * Sends tagging-plan events around alert creation: success with its AlertAddedTrackModel, error
 * with an optional model, closing, re-creating with new filters, sharing, and
 * notification-permission prompts. The permission click events share one type and differ only by
 * their Where value.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts

class PostAlertCreatedTracker(private val tracker: TaggingPlanTracker) {

    fun trackAlertAddedSuccess(postAlertCreatedTrackedModel: AlertAddedTrackModel) {
        tracker.track(EventAlerts.Alert.AlertAddedSuccess(postAlertCreatedTrackedModel))
    }

    fun trackAlertWithNewFiltersClicked() {
        tracker.track(EventAlerts.Alert.AlertAddedWithNewFilters)
    }

    /**
     * The model is nullable, so an error can still be reported without one. It is passed to
     * AlertAddedError as given.
     */
    fun trackAlertError(postAlertCreatedTrackedModel: AlertAddedTrackModel?) {
        tracker.track(EventAlerts.Alert.AlertAddedError(postAlertCreatedTrackedModel))
    }

    fun trackCloseAlert() {
        tracker.track(EventAlerts.Alert.AlertClosed)
    }

    /**
     * The banner click uses Where.AlertsBanner. The bottom-sheet click below builds the same event
     * with Where.AlertsModal.
     */
    fun trackNotificationPermissionButtonClicked() {
        tracker.track(
            Event.NotificationPermissionButtonClicked
                (Event.NotificationPermissionButtonClicked.Where.AlertsBanner)
        )
    }

    fun trackNotificationPermissionBottomSheetButtonClicked() {
        tracker.track(
            Event.NotificationPermissionButtonClicked(
                Event.NotificationPermissionButtonClicked.Where.AlertsModal
            )
        )
    }

    /**
     * Viewing the modal has its own event type, separate from the button click, but the same
     * AlertsModal location.
     */
    fun trackNotificationPermissionBottomSheetViewed() {
        tracker.track(Event.NotificationPermissionModalViewed(Event.NotificationPermissionModalViewed.Where.AlertsModal))
    }

    fun trackShareAlertClick() {
        tracker.track(EventAlerts.AlertSharedPostCreated)
    }
}
