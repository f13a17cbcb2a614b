/*
 * Bundles a list of property items with paging counts, the owning agency and tracking info. The
 * any() factory chains the nested models' own defaults.
 */
package com.zalsafen.lantevex.microsite.domain.model

import com.zalsafen.lantevex.properties.domain.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel

data class AgencyPropertiesDomainModel(
    val properties: List<PropertyItemDomainModel>,
    val totalProperties: Int,
    val indexSelected: Int,
    private val queryString: String,
    val agencyDomainModel: AgencyDomainModel,
    private val locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel
) {
    companion object {
        fun any() = AgencyPropertiesDomainModel(
            properties = emptyList(),
            totalProperties = 0,
            indexSelected = 0,
            queryString = "",
            agencyDomainModel = AgencyDomainModel.any(),
            locationTrackingInfoDomainModel = LocationTrackingInfoDomainModel.any()
        )
    }
}
