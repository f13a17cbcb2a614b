/*
 * Converts a data-layer AlertFrequency into its navigation argument, one case to one case.
 */
package com.zalsafen.lantevex.demands.frequency.view.model.mapper

import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

class AlertFrequencyViewArgumentMapper {

    fun map(alertFrequency: AlertFrequency): AlertFrequencyArgument {

        // There is no else branch, so a new frequency case will not compile until it is mapped.
        return when (alertFrequency) {

            AlertFrequency.Daily -> AlertFrequencyArgument.Daily
            AlertFrequency.Immediate -> AlertFrequencyArgument.Immediate
        }
    }
}
