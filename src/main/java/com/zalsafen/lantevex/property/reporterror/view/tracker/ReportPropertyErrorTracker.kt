/*
 * Records the report-error screen's moments as tagging-plan tracking calls: the screen being
 * viewed, the send click, a successful send tagged with the error type, and a generic error tagged
 * with the report-property location.
 */
package com.zalsafen.lantevex.property.reporterror.view.tracker

import com.zalsafen.lantevex.property.reporterror.domain.model.PropertyErrorType
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class ReportPropertyErrorTracker(private val tracker: TaggingPlanTracker) {

    fun trackReportErrorViewed() {
        tracker.track(Screen.PropertyReportErrorViewed())
    }

    fun trackOnClickSendReport() {
        tracker.track(Event.PropertyErrorReported.Clicked)
    }

    fun trackReportSentSuccess(propertyErrorType: PropertyErrorType) {
        // The event gets the type's trackingName, not the type object itself.
        tracker.track(Event.PropertyErrorReported.Success(propertyErrorType.trackingName))
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.ReportProperty))
    }
}
