/*
 * Carries one page of search results together with the total count, the selected position,
 * segmentation data, map marker style, location tracking and saved-search status. Default supplies
 * an empty result with UNDEFINED saved-search status and no OGT properties.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.map.domain.model.PoiType

data class PropertiesDomainModel(
    val searchItemDomainModel: List<SearchItemDomainModel>,
    val totalProperties: Int = 0,
    val indexSelected: Int = 0,
    val segmentationData: Map<String, String> = emptyMap(),
    val poiType: PoiType = PoiType.MINI,
    val locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel,
    val savedSearchUserActionsDomainModel: SavedSearchUserActionsDomainModel,
    val hasOgtProperties: Boolean,
    val adjacentItemDomainModel: List<SearchItemDomainModel> = emptyList(),
    val geoAdvisorRatingsModel: GeoAdvisorRatingsDomainModel? = null
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * again at indexSelected.
     */
    var currentIndex: Int = indexSelected
    /**
     * Also outside the constructor, so a copy starts again at page 1.
     */
    var currentPage: Int = 1

    companion object {
        /**
         * Default is one shared instance, so a change to its currentIndex or currentPage is seen
         * by every holder.
         */
        val Default = PropertiesDomainModel(
            emptyList(),
            locationTrackingInfoDomainModel =
                LocationTrackingInfoDomainModel(
                    emptyList(),
                    emptyList(),
                    emptyList()
                ),
            savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel(
                SavedSearchStatusType.UNDEFINED
            ),
            hasOgtProperties = false
        )
    }
}
