/*
 * Fetches recommendations for a property. The domain request is mapped to the API model and sent
 * through the API client, and the returned properties-list DTO is mapped back into a domain
 * properties model. The repository holds no state of its own: each call makes one request, maps
 * one response, and passes any failure from the client or the mappers on to the caller.
 */
package com.zalsafen.lantevex.recommender.data.repository

import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.recommender.data.datasource.api.PropertyRecommendationsApiClient
import com.zalsafen.lantevex.recommender.data.datasource.api.model.mapper.PropertyRecommendationsDomainRequestMapper
import com.zalsafen.lantevex.recommender.domain.model.PropertyRecommendationsRequestDomainModel

class PropertyDetailRecommendationsRepository(
    private val propertyRecommendationsApiClient: PropertyRecommendationsApiClient,
    private val searcherPropertiesListDtoDomainMapper: SearcherPropertiesListDtoDomainMapper,
    private val propertyRecommendationsDomainRequestMapper: PropertyRecommendationsDomainRequestMapper
) {

    suspend fun getPropertyRecommendations(
        request: PropertyRecommendationsRequestDomainModel
    ): PropertiesDomainModel {
        val recommendationsRequestModel =
            propertyRecommendationsDomainRequestMapper.map(request)

        val searcherPropertiesListDto: SearcherPropertiesListDto =
            propertyRecommendationsApiClient.getPropertyRecommendations(recommendationsRequestModel)
        // Every call from here passes null as the mapper's second argument.
        return searcherPropertiesListDtoDomainMapper.map(searcherPropertiesListDto, null)
    }
}
