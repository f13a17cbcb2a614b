/*
 * Fetches one page of property recommendations. The request model is flattened into query
 * parameters, and all media sizes are joined into one comma-separated value. The ApiResult is then
 * unwrapped with getOrThrow, so a failed call reaches the caller as an exception.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.recommender.data.datasource.api.model.request.GetRecommendationsRequestModel

class RecommendationsApiClient(
    private val recommendationsApiInterface: RecommendationsApiInterface
) {

    suspend fun getRecommendations(getRecommendationsRequestModel: GetRecommendationsRequestModel): SearcherPropertiesListDto {
        val getRecommendationsRequestModelMap = getRecommendationsRequestModel.toMap()
        // For example, two sizes x and y become "x,y", one query value that the interface sends
        // unescaped.
        val mediaSizes = MediaSizeType.list.joinToString(",")
        return recommendationsApiInterface.getPropertyRecommendations(getRecommendationsRequestModelMap, mediaSizes).getOrThrow()
    }
}
