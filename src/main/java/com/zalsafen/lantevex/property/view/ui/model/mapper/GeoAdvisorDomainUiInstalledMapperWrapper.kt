/*
 * Adapts the two geo-advisor presentation mappers to the GeoAdvisorDomainUiMapperWrapper
 * interface, so property views can use them through one dependency. Each override forwards its
 * arguments unchanged to one injected mapper and returns that mapper's result. The class holds no
 * state of its own.
 */
package com.zalsafen.lantevex.property.view.ui.model.mapper

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.DetailAreaServiceUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.property.ui.view.mapper.GeoAdvisorDomainUiMapperWrapper

class GeoAdvisorDomainUiInstalledMapperWrapper(
    private val areaServiceViewMapper: DetailAreaServiceUiMapper,
    private val geoAdvisorDomainUiMapper: GeoAdvisorDomainUiMapper
) : GeoAdvisorDomainUiMapperWrapper {

    /**
     * Passes the domain model and coordinates straight to geoAdvisorDomainUiMapper.map; any
     * exception that mapper raises reaches the caller.
     */
    override fun mapGeoAdvisorUiModel(
        geoAdvisorDomainModel: GeoAdvisorDomainModel,
        coordinateDomainModel: CoordinateDomainModel
    ): GeoAdvisorUiModel =
        geoAdvisorDomainUiMapper.map(geoAdvisorDomainModel, coordinateDomainModel)

    override fun mapAreaServicesUiModel(services: GeoAdvisorServicesUiModel): List<DetailAreaServicesUiModel> =
        areaServiceViewMapper.mapGeoAdvisorUiModel(services)
}
