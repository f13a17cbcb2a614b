/*
 * Sends one tagging-plan event for each interaction with the logged-user first-filtered-search
 * modal: viewed, create, cancel and close. Each method forwards a fixed EventAlerts object and
 * takes no arguments.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts

class AddUserLoggedDemandFirstFilteredTracker(private val tracker: TaggingPlanTracker) {

    fun trackUserLoggedDemandFirstFilteredSearchViewed() {
        tracker.track(EventAlerts.UserLoggedDemandFirstFilteredSearchModal.Viewed)
    }

    fun trackUserLoggedDemandFirstFilteredSearchCreateClicked() {
        tracker.track(EventAlerts.UserLoggedDemandFirstFilteredSearchModal.Clicked.Create)
    }

    fun trackUserLoggedDemandFirstFilteredSearchCancelClicked() {
        tracker.track(EventAlerts.UserLoggedDemandFirstFilteredSearchModal.Clicked.Cancel)
    }

    fun trackUserLoggedDemandFirstFilteredSearchCloseClicked() {
        // Close maps to Clicked.Closed, which is separate from Cancel, so the two ways of
        // dismissing are counted apart.
        tracker.track(EventAlerts.UserLoggedDemandFirstFilteredSearchModal.Clicked.Closed)
    }
}
