/*
 * Gson model holding only the string id of a favorite entry.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationFavorite(
    @SerializedName("id")
    val id: String
)
