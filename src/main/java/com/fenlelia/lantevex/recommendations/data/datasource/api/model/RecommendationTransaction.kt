/*
 * Gson model for a transaction: a string type with optional integer price and price drop, null
 * when absent.
 */
package com.fenlelia.lantevex.recommendations.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class RecommendationTransaction(
    @SerializedName("type")
    val type: String,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("priceDrop")
    val priceDrop: Int?,
)
