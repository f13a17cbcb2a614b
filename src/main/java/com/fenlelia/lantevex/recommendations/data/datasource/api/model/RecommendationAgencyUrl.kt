/*
 * Pairs a language with one agency URL value, both read by Gson.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationAgencyUrl(
    @SerializedName("language") val language: String,
    @SerializedName("value") val value: String,
)
