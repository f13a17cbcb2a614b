/*
 * Turns suggestion models into FilterSearchType values. map reduces a whole list to one search
 * type. It picks the first location suggestion, or else the first item, and builds a location
 * search only for location items; every other kind becomes a plain text search.
 * mapToFilterSearchType instead maps a single item with a dedicated branch for each kind, and
 * mapToFilterSearchTypes applies it element by element.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.ZipCode
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SuggestItemMapper {

    /**
     * An empty list throws NoSuchElementException from first(). A location level pair is built as
     * (locationLevel, nextLocationLevel) for Item, while LastLevel repeats locationLevel in both
     * places. For example, [Poi, Location.Item] selects the Item, but [Poi, SearchText] selects
     * the Poi, which becomes Text(poi.suggest) and loses its coordinate and bounding box.
     */
    fun map(
        suggestItemDomainModel: List<SuggestItemDomainModel>
    ): FilterSearchType =
        when (val suggestItem = suggestItemDomainModel.toSuggestItem()) {
            is SuggestItemDomainModel.Location.Item -> FilterSearchType.Locations.WithDescription(
                coordinate = suggestItem.coordinate,
                locationCodes = suggestItem.locations,
                description = suggestItem.suggest,
                locationLevel = FilterLocationLevelDomainModel(
                    suggestItem.locationLevel,
                    suggestItem.nextLocationLevel
                )
            )
            is SuggestItemDomainModel.Location.LastLevel -> FilterSearchType.Locations.WithDescription(
                coordinate = suggestItem.coordinate,
                locationCodes = suggestItem.locations,
                description = suggestItem.suggest,
                locationLevel = FilterLocationLevelDomainModel(
                    suggestItem.locationLevel,
                    suggestItem.locationLevel
                )
            )
            else -> FilterSearchType.Text(suggestItem.suggest)
        }

    /**
     * Returns one search type per input in the same order, and an empty input gives an empty list
     * rather than throwing as map does.
     */
    fun mapToFilterSearchTypes(suggestItems: List<SuggestItemDomainModel>) =
        suggestItems.map { mapToFilterSearchType(it) }

    /**
     * Poi always gets Radius.default() and takes its bounding box from mapBoundingBox. ZipCode
     * builds its code from suggestClear.value, while the display text comes from suggest. Geo
     * becomes a bounding-box search at FilterZoom.default. Location items build their level pair
     * the same way as in map.
     */
    fun mapToFilterSearchType(suggestItem: SuggestItemDomainModel): FilterSearchType =
        when (suggestItem) {
            is SuggestItemDomainModel.Location.Item -> FilterSearchType.Locations.WithDescription(
                coordinate = suggestItem.coordinate,
                locationCodes = suggestItem.locations,
                description = suggestItem.suggest,
                locationLevel = FilterLocationLevelDomainModel(
                    suggestItem.locationLevel,
                    suggestItem.nextLocationLevel
                )
            )
            is SuggestItemDomainModel.Location.LastLevel -> FilterSearchType.Locations.WithDescription(
                coordinate = suggestItem.coordinate,
                locationCodes = suggestItem.locations,
                description = suggestItem.suggest,
                locationLevel = FilterLocationLevelDomainModel(
                    suggestItem.locationLevel,
                    suggestItem.locationLevel
                )
            )
            is SuggestItemDomainModel.Poi -> FilterSearchType.Poi(
                coordinate = suggestItem.coordinate,
                boundingBox = suggestItem.mapBoundingBox,
                radius = Radius.default(),
                description = suggestItem.suggest
            )
            is SuggestItemDomainModel.ZipCode -> FilterSearchType.ZipCode(
                coordinate = suggestItem.coordinate,
                description = suggestItem.suggest,
                zipCode = ZipCode(suggestItem.suggestClear.value)
            )
            is SuggestItemDomainModel.Geo -> FilterSearchType.BoundingBox(
                coordinate = suggestItem.coordinate,
                boundingBox = suggestItem.mapBoundingBox,
                zoom = FilterZoom.default,
                description = suggestItem.suggest
            )
            is SuggestItemDomainModel.SearchText -> FilterSearchType.Text(suggestItem.suggest)
        }

    // Prefers the first location suggestion, otherwise falls back to the first item.
    private fun List<SuggestItemDomainModel>.toSuggestItem(): SuggestItemDomainModel =
        firstOrNull { it is SuggestItemDomainModel.Location || it is SuggestItemDomainModel.Location.LastLevel }
            ?: this.first()
}
