package com.fenlelia.lantevex.alerts.presentation.frequency.mapper

import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument

class MatchedFrequencyViewArgumentMapper(
    private val stringProvider: StringProvider
) {

    // Daily only when the description mentions the daily frequency text; anything else, including a missing description, is immediate.
    fun map(
        frequency: DemandUiModel.FrequencyViewModel?
    ): AlertFrequencyArgument = when {
        // Case-sensitive substring match against the current locale's string, so a description
        // with other wording or language becomes Immediate.
        frequency?.description?.contains(stringProvider.getString(R.string.frequency_daily)) == true -> AlertFrequencyArgument.Daily
        else -> AlertFrequencyArgument.Immediate
    }
}
