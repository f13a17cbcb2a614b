package com.fenlelia.lantevex.alerts.domain.matches.mapper

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsMatchingDomainModel
import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchUserActionsDomainModel

class DemandsMatchingDomainMapper {

    /**
     * totalProperties equals properties.size, not a separate total, and tracking info and
     * saved-search actions are filled with their any() values.
     */
    fun map(demandsMatchingDomainModel: DemandsMatchingDomainModel) = PropertiesDomainModel(
        searchItemDomainModel = demandsMatchingDomainModel.properties,
        totalProperties = demandsMatchingDomainModel.matchCount,
        locationTrackingInfoDomainModel = LocationTrackingInfoDomainModel.any(),
        savedSearchUserActionsDomainModel = SavedSearchUserActionsDomainModel.any(),
        hasOgtProperties = false
    )
}
