/*
 * Bundles a list of property items with a total count, a selected index, a query string, the
 * owning agency and location-tracking data. Each nested model supplies its own any() placeholder,
 * which this model's any() reuses.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

data class AgencyPropertiesDomainModel(
    val properties: List<PropertyItemDomainModel>,
    val totalProperties: Int,
    val indexSelected: Int,
    val queryString: String,
    val agencyDomainModel: AgencyDomainModel,
    val locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel
) {
    companion object {
        /**
         * Builds a placeholder with no items, a total and selected index of zero, and the
         * placeholder agency and tracking info from their own any() builders.
         */
        fun any() = AgencyPropertiesDomainModel(
            properties = listOf(),
            totalProperties = 0,
            indexSelected = 0,
            queryString = "",
            agencyDomainModel = AgencyDomainModel.any(),
            locationTrackingInfoDomainModel = LocationTrackingInfoDomainModel.any()
        )
    }
}
