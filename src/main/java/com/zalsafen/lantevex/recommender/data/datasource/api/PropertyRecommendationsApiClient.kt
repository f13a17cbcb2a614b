/*
 * Builds and sends one recommendations request for a property, then unwraps the response. The
 * property key gives the id and transaction type for the path, toMap gives the paging and sort
 * query, and media sizes are fixed to medium. getOrThrow turns the ApiResult into the properties
 * DTO.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.MediaSizeType
import com.zalsafen.lantevex.base.data.datasource.api.model.getOrThrow
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.recommender.data.datasource.api.model.PropertyRecommendationsRequestModel

class PropertyRecommendationsApiClient(
    private val recommendationsApiInterface: PropertyRecommendationsApiInterface
) {

    suspend fun getPropertyRecommendations(
        propertyRecommendations: PropertyRecommendationsRequestModel
    ): SearcherPropertiesListDto {

        val id = propertyRecommendations.propertyKeyDto.id
        val transactionType = propertyRecommendations.propertyKeyDto.transactionType
        val map = propertyRecommendations.toMap()
        // A one-element list joins with no comma, so only that value's string form is sent.
        val mediaSizes = listOf(MediaSizeType.MEDIUM).joinToString(",")

        val result = recommendationsApiInterface.getPropertyRecommendations(
            id,
            transactionType,
            map,
            mediaSizes
        )

        return result.getOrThrow()
    }
}
