/*
 * Builds the navigation arguments for the frequency configuration screen, passing the demand id as
 * the alert and converting the domain frequency through the injected view-argument mapper.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.mapper

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments

class DemandViewFrequencyConfigurationArgumentMapper(
    private val frequencyViewArgumentMapper: AlertFrequencyViewArgumentMapper,
) {

    fun map(
        demandId: String,
        frequency: AlertFrequency
    ): AlertsFrequencyConfigurationArguments {
        // demandId goes through unchanged; for example Daily becomes initialFrequency Daily.
        return AlertsFrequencyConfigurationArguments(
            alert = demandId,
            initialFrequency = frequencyViewArgumentMapper.map(frequency)
        )
    }
}
