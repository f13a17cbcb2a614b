/*
 * Turns a recommendations request into one call on the Retrofit interface. The property key's id
 * and transaction type become path segments, the rest of the request becomes a query map, and
 * media sizes are fixed to medium. The ApiResult is unwrapped with getOrThrow, so callers receive
 * the DTO directly.
 */
package com.zalsafen.lantevex.property.recommender.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.property.recommender.data.datasource.api.model.PropertyRecommendationsRequestModel

class PropertyRecommendationsApiClient(private val recommendationsApiInterface: PropertyRecommendationsApiInterface) {
    suspend fun getPropertyRecommendations(propertyRecommendations: PropertyRecommendationsRequestModel): SearcherPropertiesListDto {
        val propertyId = propertyRecommendations.propertyKeyDto.id
        val transactionType = propertyRecommendations.propertyKeyDto.transactionType
        val requestQueryMap = propertyRecommendations.toMap()
        // With a single element, joinToString yields just that size's string with no commas;
        // adding sizes to the list would produce a comma-separated value.
        val mediaSizes = listOf(MediaSizeType.MEDIUM).joinToString(",")

        return recommendationsApiInterface.getPropertyRecommendations(
            propertyId = propertyId,
            transactionType = transactionType,
            propertyRecommendationsRequestModel = requestQueryMap,
            mediaSizes = mediaSizes
        ).getOrThrow()
    }
}
