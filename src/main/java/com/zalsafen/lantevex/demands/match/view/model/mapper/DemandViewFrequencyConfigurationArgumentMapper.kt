/*
 * Builds the navigation arguments for the alert frequency configuration screen. The demand id is
 * passed through as the alert id, and the frequency is converted by the injected
 * AlertFrequencyViewArgumentMapper.
 */
package com.zalsafen.lantevex.demands.match.view.model.mapper

import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyViewArgumentMapper
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments

class DemandViewFrequencyConfigurationArgumentMapper constructor(
    private val frequencyViewArgumentMapper: AlertFrequencyViewArgumentMapper
) {
    fun map(
        demandId: String,
        frequency: AlertFrequency
    ) = AlertsFrequencyConfigurationArguments(
        alertId = demandId,
        alertFrequencyArguments = frequencyViewArgumentMapper.map(frequency)
    )
}
