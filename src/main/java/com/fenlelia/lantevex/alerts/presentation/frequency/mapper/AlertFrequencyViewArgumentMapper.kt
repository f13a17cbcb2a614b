/*
 * One-way conversion from domain AlertFrequency to navigation AlertFrequencyArgument, matching
 * values by name, with the same result as the second map in AlertFrequencyArgumentViewMapper.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.mapper

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

class AlertFrequencyViewArgumentMapper {

    fun map(alertFrequency: AlertFrequency): AlertFrequencyArgument =
        when (alertFrequency) {
            AlertFrequency.Immediate -> AlertFrequencyArgument.Immediate
            AlertFrequency.Daily -> AlertFrequencyArgument.Daily
        }
}
