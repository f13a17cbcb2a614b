/*
 * Turns actions on the alert-frequency screen into tracking events sent through the injected
 * TaggingPlanTracker. Each method builds one event and passes it to tracker.track. Only the
 * frequency change converts a domain value into the event's own type.
 */
package com.zalsafen.lantevex.demands.frequency

import com.zalsafen.lantevex.demands.frequency.model.AlertFrequency
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.alert.frequency.ChangeFrequencyErrorEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ChangeFrequencyEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ConfigureFrequencyFromAlertsEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ConfigureFrequencyFromMatchesEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.FrequencyConfigurationViewed

class AlertsFrequencyTracker(private val tracker: TaggingPlanTracker) {

    fun trackConfigureFrequencyFromAlertsPressed() {
        tracker.track(ConfigureFrequencyFromAlertsEvent())
    }

    fun trackConfigureFrequencyFromMyMatchesPressed() {
        tracker.track(ConfigureFrequencyFromMatchesEvent())
    }

    fun trackFrequencyModified(alertFrequency: AlertFrequency) {
        // The when is used as a value with no else branch, so it must cover every AlertFrequency,
        // and adding a frequency needs a matching ChangeFrequencyEvent.Frequency here. For
        // example, AlertFrequency.Daily becomes ChangeFrequencyEvent.Frequency.Daily.
        val frequency =
            when (alertFrequency) {
                AlertFrequency.Immediate -> ChangeFrequencyEvent.Frequency.Immediate
                AlertFrequency.Daily -> ChangeFrequencyEvent.Frequency.Daily
            }
        tracker.track(ChangeFrequencyEvent(frequency))
    }

    /**
     * The reason is passed to the event exactly as given, and an empty string is not checked for.
     */
    fun trackFrequencyModifiedError(reason: String) {
        tracker.track(ChangeFrequencyErrorEvent(reason))
    }

    fun trackFrequencyConfigurationScreenShown() {
        tracker.track(FrequencyConfigurationViewed())
    }

}
