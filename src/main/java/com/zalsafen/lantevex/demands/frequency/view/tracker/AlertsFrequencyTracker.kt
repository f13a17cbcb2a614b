/*
 * Turns actions on the alert-frequency screens into tagging-plan events and sends each through the
 * single TaggingPlanTracker. Every method builds exactly one event per call and tracks it at once.
 * Only the frequency-change, error and share methods take input. The share event's payload comes
 * from the injected mapper.
 */
package com.zalsafen.lantevex.demands.frequency.view.tracker

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.alert.frequency.ChangeFrequencyErrorEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ChangeFrequencyEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ConfigureFrequencyFromAlertsEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ConfigureFrequencyFromMatchesEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.FrequencyConfigurationViewed

@OpenClassOnDebug
class AlertsFrequencyTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {
    fun trackConfigureFrequencyFromAlertsPressed() {
        tracker.track(ConfigureFrequencyFromAlertsEvent())
    }

    fun trackConfigureFrequencyFromMyMatchesPressed() {
        tracker.track(ConfigureFrequencyFromMatchesEvent())
    }

    fun trackFrequencyModified(alertFrequency: AlertFrequency) {
        tracker.track(
            ChangeFrequencyEvent(
                frequency = when (alertFrequency) {
                    AlertFrequency.Immediate -> ChangeFrequencyEvent.Frequency.Immediate
                    AlertFrequency.Daily -> ChangeFrequencyEvent.Frequency.Daily
                }
            )
        )
    }

    fun trackFrequencyModifiedError(reason: String) {
        // The reason is passed through unchanged; the presenter supplies the exception message or
        // the fallback class name.
        tracker.track(ChangeFrequencyErrorEvent(fail_reason = reason))
    }

    fun trackFrequencyConfigurationScreenShown() {
        tracker.track(FrequencyConfigurationViewed())
    }

    fun trackShareInListing(iconShareTrackModel: IconShareTrackModel) {
        // The mapper converts the share model into the payload that Event.IconShareClicked wraps
        // before it is tracked.
        tracker.track(
            Event.IconShareClicked(
                iconShareEventTrackingMapper.map(iconShareTrackModel)
            )
        )
    }
}
