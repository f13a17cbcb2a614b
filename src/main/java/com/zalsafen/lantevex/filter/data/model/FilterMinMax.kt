/*
 * Holds an optional lower and upper bound, and either one may be null.
 */
package com.zalsafen.lantevex.filter.data.model

import com.google.gson.annotations.SerializedName

data class FilterMinMax(
    @SerializedName("min")
    val min: Int?,
    @SerializedName("max")
    val max: Int?
)
