/*
 * Flattens domain suggestions into cache records before they are saved. The list overload passes
 * each item, in order, through the single-item map. That method dispatches on the domain subtype
 * to one toCache overload per kind. Each overload sets the matching cache type tag and writes ""
 * or 0.0 into the fields that kind lacks; SuggestItemCacheDomainMapper relies on these values when
 * it reads the record back.
 */
package com.zalsafen.lantevex.suggest.data.datasource.cache.model.mapper

import com.zalsafen.lantevex.suggest.data.datasource.cache.model.SuggestItemCacheModel
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.SuggestItemCacheType
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SuggestItemDomainCacheMapper {

    /**
     * An empty list gives an empty list, and order is kept, so the saved order matches the
     * caller's order.
     */
    fun map(suggestItemDomainModel: List<SuggestItemDomainModel>): List<SuggestItemCacheModel> =
        suggestItemDomainModel.map(::map)

    /**
     * There is no else branch, so adding a domain subtype requires a matching branch and toCache
     * overload here.
     */
    fun map(suggestItemDomainModel: SuggestItemDomainModel): SuggestItemCacheModel {
        return when (suggestItemDomainModel) {
            is SuggestItemDomainModel.Location -> toCache(suggestItemDomainModel)
            is SuggestItemDomainModel.Location.LastLevel -> toCache(suggestItemDomainModel)
            is SuggestItemDomainModel.Poi -> toCache(suggestItemDomainModel)
            is SuggestItemDomainModel.SearchText -> toCache(suggestItemDomainModel)
            is SuggestItemDomainModel.ZipCode -> toCache(suggestItemDomainModel)
            is SuggestItemDomainModel.Geo -> toCache(suggestItemDomainModel)
        }
    }

    /**
     * Plain and last-level locations are written identically under the LOCATION tag, so both come
     * back as last-level locations on read.
     */
    private fun toCache(model: SuggestItemDomainModel.Location): SuggestItemCacheModel =
        SuggestItemCacheModel(
            suggest = model.suggest,
            longitude = model.coordinate.longitude.value,
            latitude = model.coordinate.latitude.value,
            locations = model.locations.value,
            category = "",
            mapBoundingBox = "",
            suggestType = SuggestItemCacheType.LOCATION,
            suggestClear = ""
        )

    /**
     * This must produce the same record as the Location overload; a change to one has to be made
     * in both.
     */
    private fun toCache(model: SuggestItemDomainModel.Location.LastLevel): SuggestItemCacheModel =
        SuggestItemCacheModel(
            suggest = model.suggest,
            longitude = model.coordinate.longitude.value,
            latitude = model.coordinate.latitude.value,
            locations = model.locations.value,
            category = "",
            mapBoundingBox = "",
            suggestType = SuggestItemCacheType.LOCATION,
            suggestClear = ""
        )

    /**
     * Text searches have no position, so their coordinates are written as 0.0, which the reader
     * ignores for the TEXT tag.
     */
    private fun toCache(model: SuggestItemDomainModel.SearchText): SuggestItemCacheModel =
        SuggestItemCacheModel(
            suggest = model.suggest,
            longitude = 0.0,
            latitude = 0.0,
            locations = "",
            category = "",
            mapBoundingBox = "",
            suggestType = SuggestItemCacheType.TEXT,
            suggestClear = ""
        )

    /**
     * The category id is stored as text; for example, id 12 becomes "12" and is parsed back with
     * toIntOrNull on read.
     */
    private fun toCache(model: SuggestItemDomainModel.Poi): SuggestItemCacheModel =
        SuggestItemCacheModel(
            suggest = model.suggest,
            longitude = model.coordinate.longitude.value,
            latitude = model.coordinate.latitude.value,
            locations = "",
            category = model.poiCategory.id.toString(),
            mapBoundingBox = "",
            suggestType = SuggestItemCacheType.POI,
            suggestClear = ""
        )

    /**
     * Only zip codes fill suggestClear, which the reader wraps back into SuggestClear.
     */
    private fun toCache(model: SuggestItemDomainModel.ZipCode): SuggestItemCacheModel =
        SuggestItemCacheModel(
            suggest = model.suggest,
            longitude = model.coordinate.longitude.value,
            latitude = model.coordinate.latitude.value,
            locations = "",
            category = "",
            mapBoundingBox = "",
            suggestType = SuggestItemCacheType.ZIP_CODE,
            suggestClear = model.suggestClear.value
        )

    /**
     * This uses the same layout as POI but carries the GEO tag, which is the only thing that makes
     * it restore as a geo item.
     */
    private fun toCache(model: SuggestItemDomainModel.Geo): SuggestItemCacheModel =
        SuggestItemCacheModel(
            suggest = model.suggest,
            longitude = model.coordinate.longitude.value,
            latitude = model.coordinate.latitude.value,
            locations = "",
            category = model.poiCategory.id.toString(),
            mapBoundingBox = "",
            suggestType = SuggestItemCacheType.GEO,
            suggestClear = ""
        )
}
