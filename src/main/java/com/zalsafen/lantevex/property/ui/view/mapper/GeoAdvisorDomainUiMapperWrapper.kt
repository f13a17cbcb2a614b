/*
 * Passes two mapping calls straight to injected mappers. A geo-advisor domain model and a
 * coordinate become a GeoAdvisorUiModel, and a services UI model becomes a list of area-service UI
 * models. The class keeps no state of its own, so the two methods can be called in any order.
 */
package com.zalsafen.lantevex.property.ui.view.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.property.ui.view.DetailAreaServiceUiWrapper
import com.zalsafen.lantevex.property.ui.view.GeoAdvisorDomainUiWrapper

class GeoAdvisorDomainUiMapperWrapper(
    private val areaServiceViewMapper: DetailAreaServiceUiWrapper,
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiWrapper,
) {

    fun mapGeoAdvisorUiModel(
        geoAdvisorDomainModel: GeoAdvisorDomainModel,
        coordinateDomainModel: CoordinateDomainModel
    ): GeoAdvisorUiModel {
        // Both arguments are passed through unchanged, and any combining of domain data with the
        // coordinate happens inside the delegate.
        return geoAdvisorDomainUiMapper.map(
            geoAdvisorDomainModel,
            coordinateDomainModel
        )
    }

    fun mapAreaServicesUiModel(services: GeoAdvisorServicesUiModel): List<DetailAreaServicesUiModel> {
        return areaServiceViewMapper.mapGeoAdvisorUiModel(services)
    }
}
