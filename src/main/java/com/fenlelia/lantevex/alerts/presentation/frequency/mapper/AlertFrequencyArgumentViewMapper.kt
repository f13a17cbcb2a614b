/*
 * Converts in both directions between the navigation AlertFrequencyArgument and the domain
 * AlertFrequency, matching Immediate to Immediate and Daily to Daily.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.mapper

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

class AlertFrequencyArgumentViewMapper {

    /**
     * Each when is exhaustive and has no else, so a new value in either type stops compilation
     * until a branch is added.
     */
    fun map(alertFrequencyArgument: AlertFrequencyArgument): AlertFrequency =
        when (alertFrequencyArgument) {
            AlertFrequencyArgument.Immediate -> AlertFrequency.Immediate
            AlertFrequencyArgument.Daily -> AlertFrequency.Daily
        }

    fun map(frequency: AlertFrequency): AlertFrequencyArgument =
        when (frequency) {
            AlertFrequency.Immediate -> AlertFrequencyArgument.Immediate
            AlertFrequency.Daily -> AlertFrequencyArgument.Daily
        }
}
