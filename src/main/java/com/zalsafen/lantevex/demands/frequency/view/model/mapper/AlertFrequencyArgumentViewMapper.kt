/*
 * Converts a navigation frequency argument into the data-layer AlertFrequency, one case to one
 * case.
 */
package com.zalsafen.lantevex.demands.frequency.view.model.mapper

import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

class AlertFrequencyArgumentViewMapper {

    fun map(alertFrequencyArgument: AlertFrequencyArgument) : AlertFrequency {

        // There is no else branch, so a new argument case will not compile here until it is
        // mapped.
        return when (alertFrequencyArgument) {

            AlertFrequencyArgument.Immediate -> {
                AlertFrequency.Immediate
            }
            AlertFrequencyArgument.Daily -> {
                AlertFrequency.Daily
            }
        }
    }
}
