package com.zalsafen.lantevex.suggest.domain.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class FilterLocationLevelMapper {

    /**
     * Turns a described location filter back into a location suggestion; suggestions built this
     * way always carry an empty value.
     */
    fun mapToSuggestion(filter: FilterSearchType.Locations.WithDescription) =
        SuggestItemDomainModel.Location.Item(
            suggest = filter.description,
            coordinate = filter.coordinate,
            locations = filter.locationCodes,
            locationLevel = filter.locationLevel.locationLevel,
            nextLocationLevel = filter.locationLevel.nextLocationLevel,
            value = "",
        )

}
