/*
 * Assembles the complete tracking model for a properties list. It takes segmentation data from the
 * result, tracks the filters as a list view with a list type, and takes basic ads data from the
 * filter's category and construction type.
 */
package com.zalsafen.lantevex.properties.view.tracker.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.view.tracker.model.PropertiesTrackModel
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView

class PropertiesTrackMapper(
    private val filtersTrackingMapper: FiltersTrackingMapper,
    private val basicAdsTrackingMapper: BasicAdsTrackingMapper
) {
    fun map(
        filter: FilterDomainModel,
        properties: PropertiesDomainModel,
        locationText: String
    ): PropertiesTrackModel {
        // ListView.LIST and ListType.LIST are fixed here, so every model built by this mapper
        // reports the list layout regardless of the screen.
        return PropertiesTrackModel(
            dataLayer = properties.segmentationData,
            filters = filtersTrackingMapper.map(
                filter,
                properties,
                locationText,
                ListView.LIST,
                ListType.LIST
            ),
            basicAds = basicAdsTrackingMapper.map(
                filter.categoryType,
                filter.constructionType
            )
        )
    }
}
