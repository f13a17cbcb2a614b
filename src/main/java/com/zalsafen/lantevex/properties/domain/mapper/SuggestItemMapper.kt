/*
 * Picks one suggestion from a list and turns it into a FilterSearchType. A location item becomes a
 * Locations.WithDescription search carrying its coordinate, locations and suggest text; any other
 * item becomes a plain Text search on its suggest text.
 */
package com.zalsafen.lantevex.properties.domain.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SuggestItemMapper {

    fun map(suggestItemDomainModel: List<SuggestItemDomainModel>): FilterSearchType {
        return when (val suggestItem = toSuggestItem(suggestItemDomainModel)) {
            is SuggestItemDomainModel.Location ->
                FilterSearchType.Locations.WithDescription(
                    suggestItem.coordinate,
                    suggestItem.locations,
                    suggestItem.suggest
                )
            is SuggestItemDomainModel.Location.LastLevel ->
                FilterSearchType.Locations.WithDescription(
                    suggestItem.coordinate,
                    suggestItem.locations,
                    suggestItem.suggest
                )
            else -> FilterSearchType.Text(suggestItem.suggest)
        }
    }

    // First location-like item, falling back to the first item of the list
    private fun toSuggestItem(suggestItems: List<SuggestItemDomainModel>): SuggestItemDomainModel {
        // For [a text item, a Location], the Location is picked. An empty list makes first() throw
        // NoSuchElementException, so callers must pass at least one item.
        return suggestItems.firstOrNull {
            it is SuggestItemDomainModel.Location || it is SuggestItemDomainModel.Location.LastLevel
        } ?: suggestItems.first()
    }
}
