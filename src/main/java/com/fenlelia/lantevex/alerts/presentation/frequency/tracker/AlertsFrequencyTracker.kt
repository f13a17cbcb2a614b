/*
 * Sends tagging-plan analytics events for the alert frequency feature through a single
 * TaggingPlanTracker. Each method builds one event and tracks it at once, and no state is kept
 * between calls. Domain frequencies are mapped to the event's own frequency values. Share-click
 * payloads are built by IconShareEventTrackingMapper.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.tracker

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.frequency.ChangeFrequencyErrorEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ChangeFrequencyEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ConfigureFrequencyFromAlertsEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.ConfigureFrequencyFromMatchesEvent
import com.zalsafen.lantevex.tracking.model.alert.frequency.FrequencyConfigurationViewed

@OpenClassOnDebug
class AlertsFrequencyTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper,
) {
    fun trackConfigureFrequencyFromAlertsPressed() {
        tracker.track(
            ConfigureFrequencyFromAlertsEvent()
        )
    }

    fun trackConfigureFrequencyFromMyMatchesPressed() {
        tracker.track(
            ConfigureFrequencyFromMatchesEvent()
        )
    }

    fun trackFrequencyModified(alertFrequency: AlertFrequency) {
        tracker.track(
            ChangeFrequencyEvent(
                when (alertFrequency) {
                    // The when has no else branch, so a new AlertFrequency value will not compile
                    // until it is mapped here.
                    AlertFrequency.Immediate -> ChangeFrequencyEvent.Frequency.Immediate
                    AlertFrequency.Daily -> ChangeFrequencyEvent.Frequency.Daily
                }
            )
        )
    }

    /**
     * The reason text is sent unchanged, so callers decide its wording.
     */
    fun trackFrequencyModifiedError(reason: String) {
        tracker.track(
            ChangeFrequencyErrorEvent(reason)
        )
    }

    fun trackFrequencyConfigurationScreenShown() {
        tracker.track(
            FrequencyConfigurationViewed()
        )
    }

    /**
     * Share clicks sent from here are always tagged with the DEMANDS page type, whichever screen
     * supplied the model.
     */
    fun trackShareInListing(iconShareTrackModel: IconShareTrackModel) {
        tracker.track(
            Event.IconShareClicked(
                iconShareEventTrackingMapper.map(
                    iconShareTrackModel,
                    PageType.DEMANDS
                )
            )
        )
    }
}
