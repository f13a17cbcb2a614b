/*
 * Assembles the full tracking model for a properties list. It takes the data layer from the
 * results, builds the filters section with FiltersTrackingMapper, and builds the ads section from
 * the filter's category and purchase type with BasicAdsTrackingMapper.
 */
package com.zalsafen.lantevex.properties.tracking.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.tracking.model.PropertiesTrackModel
import com.zalsafen.lantevex.tracking.model.ListView

class PropertiesTrackMapper(
    private val filtersTrackingMapper: FiltersTrackingMapper,
    private val basicAdsTrackingMapper: BasicAdsTrackingMapper
) {

    /**
     * The list view handed to the filters mapper is fixed to LIST here, so callers of this method
     * cannot report a different view.
     */
    fun map(filter: FilterDomainModel, properties: PropertiesDomainModel, locationText: String): PropertiesTrackModel {
        return PropertiesTrackModel(
            dataLayer = properties.dataLayer,
            filters = filtersTrackingMapper.map(filter, properties, locationText, ListView.LIST),
            basicAds = basicAdsTrackingMapper.map(filter.categoryType, filter.purchaseType)
        )
    }
}
