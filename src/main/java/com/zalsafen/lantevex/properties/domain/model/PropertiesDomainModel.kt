/*
 * Holds a list of property items with the reported total, the selected index, and tracking and
 * saved-search data. currentIndex and currentPage are declared in the class body, so equals, copy
 * and toString ignore them, and they start at indexSelected and 1. The companion offers one shared
 * empty instance and any(), which builds a fresh empty one on each call.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.map.domain.model.PoiType

data class PropertiesDomainModel(
    val properties: List<PropertyItemDomainModel>,
    val totalProperties: Int = 0,
    val indexSelected: Int = 0,
    val dataLayer: String = "",
    val poiType: PoiType = PoiType.MINI,
    val locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel,
    val savedSearchUserActionsDomainModel: SavedSearchUserActionsDomainModel,
    val hasOgtProperties: Boolean
) {

    var currentIndex: Int = indexSelected
    var currentPage: Int = 1

    companion object {
        private val Default = PropertiesDomainModel(
            properties = emptyList(),
            locationTrackingInfoDomainModel = LocationTrackingInfoDomainModel(
                propertyIds = emptyList(),
                nearPropertyIds = emptyList(),
                propertyCameraUpdate = emptyList()
            ),
            savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel(
                SavedSearchStatusType.UNDEFINED
            ),
            hasOgtProperties = false
        )

        /**
         * Returns the same object every time, so a change to its currentIndex or currentPage is
         * seen by every caller.
         */
        fun getDefault(): PropertiesDomainModel {
            return Default
        }

        fun any(): PropertiesDomainModel {
            return PropertiesDomainModel(
                properties = emptyList(),
                locationTrackingInfoDomainModel = LocationTrackingInfoDomainModel.any(),
                savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel.any(),
                hasOgtProperties = false
            )
        }
    }
}
