/*
 * Gson model pairing a language string with the value given for that language.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationUri(
    @SerializedName("language")
    val language: String,
    @SerializedName("value")
    val value: String,
)
