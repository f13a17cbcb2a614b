/*
 * Builds the post-alert-created screen model from a search filter and the optional adjacent zones.
 * Each adjacent location becomes a create-alert action with a pluralised ad count, and the filter
 * is turned into both a single description and a list of description parts. The name of the last
 * location seen becomes the new title.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel
import com.zalsafen.lantevex.properties.view.model.AdjacentZoneItemUiModel
import com.zalsafen.lantevex.properties.view.model.PostAlertCreatedUiModel
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper

class AdjacentZonesDomainUiMapper(
    private val filterDescriptionViewModelMapper: FilterDescriptionViewModelMapper,
    private val stringProvider: StringProvider
) {
    /**
     * A null model or a null location list gives no zones and leaves the title as the empty
     * string.
     */
    fun map(
        filter: FilterDomainModel,
        adjacentZonesDomainModel: AdjacentZonesDomainModel?
    ): PostAlertCreatedUiModel {
        // Ends up holding the name of the last adjacent location
        var location = ""
        // Indices are assigned before take(4), so the kept items are numbered 0 to 3 in source
        // order. At most four items reach adjacentZones.
        val adjacentUiModels = adjacentZonesDomainModel?.adjacentLocations?.mapIndexed { index, model ->
            location = model.name
            // The count is passed twice: once to pick the plural form and once as the format
            // argument, so for example 3 selects the plural form for three, filled with "3".
            AdjacentZoneItemUiModel.CreateAlertAction(
                name = model.name,
                adsCount = stringProvider.getQuantityString(R.plurals.ads_count, model.addCount, model.addCount),
                locationCodes = model.locationCodes,
                index = index
            )
        }?.take(4) ?: emptyList()

        // newTitle comes from the whole list, so with six locations it is the sixth name even
        // though only the first four reach adjacentZones.
        return PostAlertCreatedUiModel(
            searchDescription = filterDescriptionViewModelMapper.map(filter),
            adjacentZones = adjacentUiModels,
            searchDescriptionList = filterDescriptionViewModelMapper.mapAsList(filter),
            newTitle = location
        )
    }
}
