/*
 * Maps a suggest item to its UI model. The text and location ids pass through unchanged, and the
 * location level becomes a label.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorSuggestItemDomainModel
import com.fenlelia.lantevex.geoadvisor.ui.components.R
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorSuggestUiModel
import com.fenlelia.realestate.presentation.StringProvider

class GeoAdvisorSuggestDomainUiMapper(
    private val stringProvider: StringProvider
) {

    fun map(domainModel: GeoAdvisorSuggestItemDomainModel) =
        GeoAdvisorSuggestUiModel(
            text = domainModel.text,
            locationLevel = textOf(domainModel.locationLevel),
            combinedLocationsIds = domainModel.combinedLocationsIds
        )

    /**
     * District and neighbourhood levels get their own localized label; every other level gets an
     * empty string.
     */
    private fun textOf(level: LocationLevel) = when (level) {
        LocationLevel.DISTRICT -> {
            stringProvider.getString(R.string.geoadvisor_suggest_district)
        }
        LocationLevel.NEIGHBORHOODS -> {
            stringProvider.getString(R.string.geoadvisor_suggest_neighborhood)
        }
        else -> {
            ""
        }
    }
}
