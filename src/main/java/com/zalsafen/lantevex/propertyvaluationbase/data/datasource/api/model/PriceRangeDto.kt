/*
 * Gson-mapped range made of integer min/max pairs plus a Double accuracy.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON keys max_m2 and min_m2 to camelCase properties.
 */
data class PriceRangeDto(
    @SerializedName("max") val max: Int,
    @SerializedName("min") val min: Int,
    @SerializedName("max_m2") val maxM2: Int,
    @SerializedName("min_m2") val minM2: Int,
    @SerializedName("accuracy") val accuracy: Double,
)
