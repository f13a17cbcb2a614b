/*
 * Wraps TaggingPlanTracker so the report-error screens send analytics through one object; each
 * method builds one Screen or Event model from its arguments and passes it to track.
 */
package com.fenlelia.reporterror.presentation.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

internal class ReportPropertyErrorTracker(private val tracker: TaggingPlanTracker) {
    fun trackReportErrorReasonViewed() {
        tracker.track(Screen.PropertyReportErrorReasonViewed())
    }

    fun trackReportErrorInfoViewed(isFraud: Boolean) {
        tracker.track(Screen.PropertyReportErrorInfoViewed(isFraud))
    }

    /**
     * configuration is forwarded unchanged; the view model passes an empty string when no cause is
     * selected.
     */
    fun trackOnClickSendReport(isFraud: Boolean, configuration: String) {
        tracker.track(Event.PropertyErrorReported.Sent(isFraud, configuration))
    }

    fun trackPrivacyLinkClicked(isFraud: Boolean) {
        tracker.track(Event.PropertyErrorReported.PrivacyClicked(isFraud))
    }
}
