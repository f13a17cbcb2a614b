/*
 * Top-level Gson body holding the list of ads under the ads key.
 */
package com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationsResponseDto(
    @SerializedName("ads") val ads: List<RecommendationAdDto>
)
