/*
 * Maps an optional agency to its card UI model: a missing agency gives null, and a missing brand
 * info gives a null brand info.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.propertyCard.view.model.AgencyBrandInfoUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAgencyUiModel

class PropertyAgencyBrandInfoDomainViewMapper {

    fun map(agency: PropertyItemDomainModel.Agency?): PropertyAgencyUiModel? = agency?.let {
        PropertyAgencyUiModel(
            it.name,
            it.logo,
            it.brandInfo?.let {
                // Here `it` is the brand info, so this logo is the brand info's, not the agency's.
                AgencyBrandInfoUiModel(it.barColor, it.textColor, it.logo)
            }
        )
    }
}
