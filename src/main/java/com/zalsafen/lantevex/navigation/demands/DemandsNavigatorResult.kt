/*
 * Navigator-side frequency outcome: the updated AlertFrequencyArgument or an update error,
 * mirroring AlertsFrequencyConfigurationResultCallback.
 */
package com.zalsafen.lantevex.navigation.demands

import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

sealed class DemandsNavigatorResult {

    data class FrequencyUpdated(val frequency: AlertFrequencyArgument) : DemandsNavigatorResult()

    data object FrequencyUpdateError : DemandsNavigatorResult()
}
