/*
 * Fetches recommended properties for a property detail page in three chained steps. The domain
 * request is mapped to the API request model. It is then sent through the API client in a
 * suspending call. Finally the response is mapped back into PropertiesDomainModel.
 */
package com.zalsafen.lantevex.property.recommender.data.repository

import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.property.recommender.data.datasource.api.PropertyRecommendationsApiClient
import com.zalsafen.lantevex.property.recommender.data.datasource.api.model.mapper.PropertyRecommendationsDomainRequestMapper
import com.zalsafen.lantevex.property.recommender.domain.model.PropertyRecommendationsRequestDomainModel

class PropertyDetailRecommendationsRepository(
    private val propertyRecommendationsApiClient: PropertyRecommendationsApiClient,
    private val searcherPropertiesListDtoDomainMapper: SearcherPropertiesListDtoDomainMapper,
    private val propertyRecommendationsDomainRequestMapper: PropertyRecommendationsDomainRequestMapper
) {
    /**
     * Each step feeds the next through let. Nothing here catches errors, so a failure in either
     * mapper or the client reaches the caller as is.
     */
    suspend fun getPropertyRecommendations(request: PropertyRecommendationsRequestDomainModel): PropertiesDomainModel =
        propertyRecommendationsDomainRequestMapper
            .map(request)
            .let { propertyRecommendationsApiClient.getPropertyRecommendations(it) }
            .let { searcherPropertiesListDtoDomainMapper.map(it, null) }
}
