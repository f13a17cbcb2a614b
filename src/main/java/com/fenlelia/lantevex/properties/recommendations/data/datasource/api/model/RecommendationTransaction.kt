/*
 * Gson-parsed transaction of a recommendation; price and priceDrop are nullable, so absent or null
 * JSON values are accepted.
 */
package com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationTransaction(
    @SerializedName("type") val type: String,
    @SerializedName("price") val price: Int?,
    @SerializedName("priceDrop") val priceDrop: String?
)
