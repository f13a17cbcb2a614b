/*
 * Rebuilds domain suggestion objects from cached latest-search records. map switches on the stored
 * type tag and delegates to one private builder per kind. Every builder except the text one
 * converts the stored latitude and longitude through the coordinate mapper. Data the record does
 * not carry is filled with fixed values: an any() bounding box for POI and geo items, and the
 * neighbourhood level for locations.
 */
package com.zalsafen.lantevex.suggest.data.datasource.cache.model.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.SuggestItemCacheModel
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.SuggestItemCacheType
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory
import com.zalsafen.lantevex.suggest.domain.model.SuggestClear
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SuggestItemCacheDomainMapper(
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper
) {

    /**
     * The when covers every enum constant without an else, so a new cache type needs a new branch
     * here.
     */
    fun map(suggestItemCache: SuggestItemCacheModel): SuggestItemDomainModel {
        return when (suggestItemCache.suggestType) {
            // Text searches restore only the typed string; any stored coordinates are ignored.
            SuggestItemCacheType.TEXT -> SuggestItemDomainModel.SearchText(suggestItemCache.suggest)
            SuggestItemCacheType.LOCATION -> toDomainLastLevel(suggestItemCache)
            SuggestItemCacheType.POI -> toDomainPoi(suggestItemCache)
            SuggestItemCacheType.ZIP_CODE -> toDomainZipCode(suggestItemCache)
            SuggestItemCacheType.GEO -> toDomainGeo(suggestItemCache)
        }
    }

    /**
     * category holds the POI id as text. toIntOrNull turns "12" into 12 and turns an empty or
     * non-numeric string into null, which PoiCategory.from then receives.
     */
    private fun toDomainGeo(cache: SuggestItemCacheModel): SuggestItemDomainModel.Geo {
        return SuggestItemDomainModel.Geo(
            suggest = cache.suggest,
            poiCategory = PoiCategory.from(cache.category.toIntOrNull()),
            coordinate = coordinateDtoDomainMapper.map(cache.latitude, cache.longitude),
            mapBoundingBox = BoundingBoxDomainModel.any(),
        )
    }

    private fun toDomainPoi(cache: SuggestItemCacheModel): SuggestItemDomainModel.Poi {
        return SuggestItemDomainModel.Poi(
            suggest = cache.suggest,
            poiCategory = PoiCategory.from(cache.category.toIntOrNull()),
            coordinate = coordinateDtoDomainMapper.map(cache.latitude, cache.longitude),
            mapBoundingBox = BoundingBoxDomainModel.any(),
        )
    }

    /**
     * Every LOCATION entry comes back as a last-level location at neighbourhood level, with value
     * set to the displayed suggest string, because neither level nor value is stored in the
     * record.
     */
    private fun toDomainLastLevel(cache: SuggestItemCacheModel): SuggestItemDomainModel.Location.LastLevel {
        return SuggestItemDomainModel.Location.LastLevel(
            suggest = cache.suggest,
            coordinate = coordinateDtoDomainMapper.map(cache.latitude, cache.longitude),
            locations = LocationsDomainModel(cache.locations),
            locationLevel = LocationLevel.NEIGHBORHOODS,
            value = cache.suggest,
        )
    }

    /**
     * Zip codes are the only kind that reads the suggestClear field.
     */
    private fun toDomainZipCode(cache: SuggestItemCacheModel): SuggestItemDomainModel.ZipCode =
        SuggestItemDomainModel.ZipCode(
            suggest = cache.suggest,
            coordinate = coordinateDtoDomainMapper.map(cache.latitude, cache.longitude),
            suggestClear = SuggestClear(cache.suggestClear),
        )

}
