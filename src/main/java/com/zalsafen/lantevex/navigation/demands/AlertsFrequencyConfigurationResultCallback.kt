/*
 * Alert-frequency configuration outcome: either the new frequency or an update error. Because the
 * class is sealed, a when over it needs no else branch.
 */
package com.zalsafen.lantevex.navigation.demands

import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

sealed class AlertsFrequencyConfigurationResultCallback {

    data class FrequencyUpdated(val frequency: AlertFrequencyArgument) : AlertsFrequencyConfigurationResultCallback()

    data object FrequencyUpdateError : AlertsFrequencyConfigurationResultCallback()
}
