/*
 * Gson-parsed pair of a language and the URI value given for it.
 */
package com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationUri(
    @SerializedName("language") val language: String,
    @SerializedName("value") val value: String
)
