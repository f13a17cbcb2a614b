/*
 * Turns a cached agency properties DTO into the domain model. The properties list, the agency and
 * the location data are each handed to their own injected mapper. The total count and the index
 * come from the caller, and parametersRealMedia is copied across unchanged. A null DTO maps to the
 * placeholder model.
 */
package com.zalsafen.lantevex.microsite.data.model.mapper

import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyPropertiesDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.mapper.AgencyDtoDomainModelMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.LocationTrackingInfoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.properties.domain.model.toIntValue

class AgencyPropertiesDtoDomainModelMapper(
    private val agencyDtoDomainModelMapper: AgencyDtoDomainModelMapper,
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val locationTrackingInfoDomainMapper: LocationTrackingInfoDomainMapper
) {

    /**
     * The index is converted with toIntValue before it is stored in the model.
     */
    fun map(
        agencyProperties: AgencyPropertiesDto?,
        totalProperties: Int,
        currentIndex: PropertiesIndex
    ): AgencyPropertiesDomainModel =
        agencyProperties?.let {

            // The arguments are positional, so they must follow the constructor's parameter order.
            // Cities, countries and provinces are passed to the location mapper in that order.
            AgencyPropertiesDomainModel(
                searcherPropertyDtoDomainMapper.map(agencyProperties.searcherPropertiesListDto.properties),
                totalProperties,
                currentIndex.toIntValue(),
                agencyProperties.searcherPropertiesListDto.parametersRealMedia,
                agencyDtoDomainModelMapper.map(agencyProperties.agencyDto),
                locationTrackingInfoDomainMapper.map(
                    agencyProperties.searcherPropertiesListDto.cities,
                    agencyProperties.searcherPropertiesListDto.countries,
                    agencyProperties.searcherPropertiesListDto.provinces
                )
            )
        } ?: AgencyPropertiesDomainModel.any()

}
