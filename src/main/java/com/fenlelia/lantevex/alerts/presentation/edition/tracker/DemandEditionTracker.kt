/*
 * Sends alert edition analytics events through the injected tagging plan tracker, with each method
 * sending exactly one event and the class holding no other state.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.tracking.model.filters.EventLocationLevel

class DemandEditionTracker(
    private val tracker: TaggingPlanTracker
){

    /**
     * This sends a location-level event rather than an alert event and takes no transaction.
     */
    fun trackOnNextLevelClick(){
        tracker.track(EventLocationLevel.LocationNextLevelClicked)
    }

    /**
     * The transaction string is placed in the event exactly as the caller passes it.
     */
    fun trackDemandEditionShowed(transaction: String) {
        tracker.track(Form.AlertModificationShowed(transaction))
    }

    fun trackDemandUpdateSuccessfully(transaction: String) {
        tracker.track(EventAlerts.Update.Success(transaction))
    }

    fun trackDemandUpdateError(transaction: String) {
        tracker.track(EventAlerts.Update.Error(transaction))
    }
}
