/*
 * Gson model for the top-level response, reading its ads array into a list.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationsResponseDto(
    @SerializedName("ads")
    val ads: List<RecommendationAdDto>,
)
