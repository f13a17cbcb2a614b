/*
 * Turns a nullable searcher list response into the properties domain model. Each part goes to an
 * injected mapper: the per-item mapper builds the property list, and the others convert the POI
 * type code, the city, country and province lists, and the saved-search status. The item list is
 * mapped first because the online-guided-tour flag is derived partly from it.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.abtestingbase.feature.OnlineGuidedTourFeature
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.SavedSearchUserActionsDomainModel

class SearcherPropertiesListDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val poiTypeDataDomainMapper: PoiTypeDataDomainMapper,
    private val savedSearchStatusMapper: SavedSearchStatusMapper,
    private val locationTrackingInfoDomainMapper: LocationTrackingInfoDomainMapper,
    private val onlineGuidedTourFeature: OnlineGuidedTourFeature,
) {

    fun map(
        searcherPropertiesListDto: SearcherPropertiesListDto?,
        knownOgtCount: Int?,
    ): PropertiesDomainModel {
        // A null response returns PropertiesDomainModel.any() at once, so none of the injected
        // mappers is called.
        if (searcherPropertiesListDto == null) return PropertiesDomainModel.any()

        val propertyItemDomainModels =
            searcherPropertyDtoDomainMapper.map(searcherPropertiesListDto.properties)

        // The total comes from the response's info count through toIntOrDefault, so it is
        // independent of how many items were actually mapped.
        val totalCount = searcherPropertiesListDto.info.count.toIntOrDefault()
        val dataLayer = searcherPropertiesListDto.dataLayer
        val poiType = poiTypeDataDomainMapper.map(searcherPropertiesListDto.poiType.toIntOrDefault())
        val locationTrackingInfoDomainModel = locationTrackingInfoDomainMapper.map(
            searcherPropertiesListDto.cities,
            searcherPropertiesListDto.countries,
            searcherPropertiesListDto.provinces
        )
        val savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel(
            savedSearchStatusMapper.map(searcherPropertiesListDto.savedSearchStatus)
        )
        // With the feature on, the flag is true when the known count is above zero or any mapped
        // item has a tour. For example, a null count with no tour items gives false, and a count
        // of 3 gives true whatever the items hold. With the feature off, the result is false. Item
        // flags are already gated by the same feature in the item mapper.
        val showOgtCta = if (onlineGuidedTourFeature.isEnabled) {
            (knownOgtCount ?: 0) > 0 || propertyItemDomainModels.any { it.hasOnlineGuidedTour }
        } else {
            false
        }

        return PropertiesDomainModel(
            properties = propertyItemDomainModels,
            totalProperties = totalCount,
            dataLayer = dataLayer,
            poiType = poiType,
            locationTrackingInfoDomainModel = locationTrackingInfoDomainModel,
            savedSearchUserActionsDomainModel = savedSearchUserActionsDomainModel,
            hasOgtProperties = showOgtCta
        )
    }

    companion object
}
