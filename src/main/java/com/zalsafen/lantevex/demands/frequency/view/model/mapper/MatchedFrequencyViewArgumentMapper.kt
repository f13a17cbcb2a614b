/*
 * Infers a navigation frequency from a demand's displayed frequency text, since the UI model
 * carries only a description and no typed value.
 */
package com.zalsafen.lantevex.demands.frequency.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.savedsearchui.R

class MatchedFrequencyViewArgumentMapper(
    private val stringProvider: StringProvider,
) {

    @Suppress("UseIfInsteadOfWhen", "RedundantIf")
    fun map(frequency: DemandUiModel.FrequencyViewModel?): AlertFrequencyArgument {
        // The result is daily only if the description contains the localized frequency_daily
        // string. A null frequency or a null description gives false, which maps to Immediate.
        val daily = frequency?.description?.contains(stringProvider.getString(R.string.frequency_daily)) ?: false
        return when {
            daily -> return AlertFrequencyArgument.Daily
            else -> return AlertFrequencyArgument.Immediate
        }
    }

}
