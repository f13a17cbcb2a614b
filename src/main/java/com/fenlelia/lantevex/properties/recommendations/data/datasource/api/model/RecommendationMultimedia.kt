/*
 * Gson-parsed media entry of a recommendation: url, type and position, all read as strings.
 */
package com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationMultimedia(
    @SerializedName("url") val url: String,
    @SerializedName("type") val type: String,
    @SerializedName("position") val position: String
)
