/*
 * One-off events the frequency view model emits after an update attempt. A success carries the new
 * frequency as a navigation argument, and a failure carries nothing.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.viewmodel

import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

sealed interface AlertsFrequencySideEffect {
    data class OnFrequencyUpdateSuccess(val frequencyArgument: AlertFrequencyArgument) :
        AlertsFrequencySideEffect

    data object OnFrequencyUpdateError : AlertsFrequencySideEffect
}
