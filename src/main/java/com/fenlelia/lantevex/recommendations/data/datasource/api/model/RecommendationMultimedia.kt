/*
 * Gson model for one media item, with url, type and position all read as strings.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationMultimedia(
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("position")
    val position: String,
)
