/*
 * Converts the recommendations response DTO into the domain model. Properties go through the
 * shared property mapper, and the city, country and province lists go through the tracking-info
 * mapper. The count, data layer and recommendation id are copied across.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api.model

import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.LocationTrackingInfoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.recommender.domain.model.RecommendationsDomainModel

class RecommenderSearcherPropertiesListDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val locationTrackingInfoDomainMapper: LocationTrackingInfoDomainMapper
) {
    fun map(searcherPropertiesListDto: SearcherPropertiesListDto): RecommendationsDomainModel =
        RecommendationsDomainModel(
            searcherPropertyDtoDomainMapper.map(searcherPropertiesListDto.properties),
            searcherPropertiesListDto.info.count.toIntOrDefault(),
            -1,
            searcherPropertiesListDto.dataLayer,
            searcherPropertiesListDto.info.recommendationId,
            locationTrackingInfoDomainMapper.map(
                searcherPropertiesListDto.cities,
                searcherPropertiesListDto.countries,
                searcherPropertiesListDto.provinces,
            )
        )
}
