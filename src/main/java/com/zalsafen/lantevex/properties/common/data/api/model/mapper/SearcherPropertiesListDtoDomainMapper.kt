/*
 * Turns a property search response into a PropertiesDomainModel, in two variants. map handles a
 * plain property list, and mapWithPlaceholders handles placeholder items along with adjacent
 * results and location ratings. Both share the same steps for total count, POI type, location
 * tracking info and saved-search status, each delegated to an injected mapper. Both also derive
 * the online-guided-tour flag the same way. A null response short-circuits to
 * PropertiesDomainModel.Default before any mapper runs.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearcherPropertiesListDto
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchUserActionsDomainModel

class SearcherPropertiesListDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val placeholderSearchDtoDomainMapper: PlaceholderSearchDtoDomainMapper,
    private val poiTypeDataDomainMapper: PoiTypeDataDomainMapper,
    private val savedSearchStatusMapper: SavedSearchStatusMapper,
    private val locationTrackingInfoDomainMapper: LocationTrackingInfoDomainMapper,
    private val geoAdvisorDomainMapper: GeoAdvisorDataDomainMapper,
    private val showHideSubsidiesFeature: ShowHideSubsidiesFeature
) {

    /**
     * When knownOgtCount is positive, the result reports guided-tour properties whatever the
     * mapped items contain.
     */
    fun map(
        searcherPropertiesListDto: SearcherPropertiesListDto?,
        knownOgtCount: Int?
    ): PropertiesDomainModel {
        // A null response returns PropertiesDomainModel.Default instead of failing.
        if (searcherPropertiesListDto == null) {
            return PropertiesDomainModel.Default
        }
        // The guided-tour check below reads this mapped list.
        val properties = searcherPropertyDtoDomainMapper.map(searcherPropertiesListDto.properties)
        val count = searcherPropertiesListDto.info.count.toIntOrDefault()
        // Here the data layer arrives as a query-style string and is parsed into a map.
        val dataLayer = getDataLayerParameters(searcherPropertiesListDto.dataLayer)
        val poiType =
            poiTypeDataDomainMapper.map(searcherPropertiesListDto.poiType.toIntOrDefault())
        val locationTrackingInfo = locationTrackingInfoDomainMapper.map(
            cities = searcherPropertiesListDto.cities,
            countries = searcherPropertiesListDto.countries,
            provinces = searcherPropertiesListDto.provinces
        )
        val savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel(
            savedSearchStatusMapper.map(searcherPropertiesListDto.savedSearchStatus)
        )
        // A null or non-positive known count falls back to scanning the mapped properties. Any
        // positive count, such as 3, yields true even if no property has a tour.
        val hasOnlineGuidedTour = if ((knownOgtCount ?: 0) <= 0) {
            properties.any { it.hasOnlineGuidedTour }
        } else {
            true
        }

        return PropertiesDomainModel(
            searchItemDomainModel = properties,
            totalProperties = count,
            segmentationData = dataLayer,
            poiType = poiType,
            locationTrackingInfoDomainModel = locationTrackingInfo,
            savedSearchUserActionsDomainModel = savedSearchUserActionsDomainModel,
            hasOgtProperties = hasOnlineGuidedTour
        )
    }

    /** Parses a "key=value&key=value" string, skipping entries without a value. */
    private fun getDataLayerParameters(dataLayer: String?): Map<String, String> {
        return if (dataLayer != null) {
            val paramsSplit = "&".toRegex().split(dataLayer)
            // Only the first two parts of each split on '=' are used: "a=1&b=&c" gives {a=1}, and
            // "k=v=w" gives k to v. A repeated key keeps its last value through toMap.
            paramsSplit.mapNotNull { param ->
                val keyValueArray = "=".toRegex().split(param)
                if (keyValueArray.size > 1 && keyValueArray[1].isNotEmpty()) {
                    keyValueArray[0] to keyValueArray[1]
                } else {
                    null
                }
            }.toMap()
        } else {
            // A null string yields an empty map, not null.
            mapOf()
        }
    }

    fun mapWithPlaceholders(
        searcherPropertiesListDto: PlaceholdersSearcherPropertiesListDto?,
        knownOgtCount: Int?,
        page: Int? = 0,
        isSubsidiesSearch: Boolean = false
    ): PropertiesDomainModel {
        if (searcherPropertiesListDto == null) {
            return PropertiesDomainModel.Default
        }

        // Subsidies show only when this is a subsidies search and the feature is enabled. The
        // feature is not queried when isSubsidiesSearch is false.
        val showSubsidies = isSubsidiesSearch && showHideSubsidiesFeature.isEnabled()

        val items = placeholderSearchDtoDomainMapper.map(
            placeholdersSearchDto = searcherPropertiesListDto.placeholders,
            page = page,
            isSubsidiesVisible = showSubsidies
        )
        val count = searcherPropertiesListDto.info.count.toIntOrDefault()
        // segmentationData is passed on as it is, with no getDataLayerParameters parsing.
        val dataLayer = searcherPropertiesListDto.segmentationData
        val poiType =
            poiTypeDataDomainMapper.map(searcherPropertiesListDto.poiType.toIntOrDefault())
        val locationTrackingInfo = locationTrackingInfoDomainMapper.map(
            cities = searcherPropertiesListDto.cities,
            countries = searcherPropertiesListDto.countries,
            provinces = searcherPropertiesListDto.provinces
        )
        val savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel(
            savedSearchStatusMapper.map(searcherPropertiesListDto.savedSearchStatus)
        )
        val hasOnlineGuidedTour = if ((knownOgtCount ?: 0) <= 0) {
            // Only PropertyItemDomainModel items are checked for a tour, so other placeholder item
            // types never set the flag.
            items.filterIsInstance<PropertyItemDomainModel>()
                .any { it.hasOnlineGuidedTour }
        } else {
            true
        }

        // A missing adjacent list becomes empty. page is not passed here, so the placeholder
        // mapper's default for it applies.
        val adjacentPlaceholders = searcherPropertiesListDto.adjacentPlaceholders?.let {
            placeholderSearchDtoDomainMapper.map(
                placeholdersSearchDto = it,
                isSubsidiesVisible = showSubsidies
            )
        } ?: emptyList()

        val ratings = geoAdvisorDomainMapper.map(
            hasGeoAdvisor = searcherPropertiesListDto.hasGeoAdvisor,
            dto = searcherPropertiesListDto.locationRatings
        )

        return PropertiesDomainModel(
            searchItemDomainModel = items,
            totalProperties = count,
            segmentationData = dataLayer,
            poiType = poiType,
            locationTrackingInfoDomainModel = locationTrackingInfo,
            savedSearchUserActionsDomainModel = savedSearchUserActionsDomainModel,
            hasOgtProperties = hasOnlineGuidedTour,
            adjacentItemDomainModel = adjacentPlaceholders,
            geoAdvisorRatingsModel = ratings

        )
    }

    companion object
}
