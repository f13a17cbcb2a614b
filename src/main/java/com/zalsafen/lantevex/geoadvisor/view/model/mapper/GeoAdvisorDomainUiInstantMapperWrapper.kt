/*
 * Adapts the geo-advisor presentation mappers to the GeoAdvisorDomainUiMapperWrapper interface for
 * the instant build. Each method passes its arguments unchanged to one injected mapper and returns
 * that mapper's result. The wrapper keeps no state and adds no logic of its own, so every mapping
 * rule lives in GeoAdvisorDomainUiMapper or DetailAreaServiceUiMapper.
 */
package com.zalsafen.lantevex.geoadvisor.view.model.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.DetailAreaServiceUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.property.ui.view.mapper.GeoAdvisorDomainUiMapperWrapper

class GeoAdvisorDomainUiInstantMapperWrapper(
    private val areaServiceViewMapper: DetailAreaServiceUiMapper,
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiMapper
) : GeoAdvisorDomainUiMapperWrapper {

    override fun mapGeoAdvisorUiModel(
        geoAdvisorDomainModel: GeoAdvisorDomainModel,
        coordinateDomainModel: CoordinateDomainModel
    ): GeoAdvisorUiModel {
        return geoAdvisorDomainUiMapper.map(
            geoAdvisorDomainModel = geoAdvisorDomainModel,
            coordinateDomainModel = coordinateDomainModel
        )
    }

    /**
     * Calls mapGeoAdvisorUiModel on the area-service mapper and returns that list as it comes.
     */
    override fun mapAreaServicesUiModel(services: GeoAdvisorServicesUiModel): List<DetailAreaServicesUiModel> {
        return areaServiceViewMapper.mapGeoAdvisorUiModel(services)
    }
}
