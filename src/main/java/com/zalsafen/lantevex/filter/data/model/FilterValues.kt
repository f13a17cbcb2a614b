package com.zalsafen.lantevex.filter.data.model

import com.google.gson.annotations.SerializedName

/**
 * The many-valued form of [FilterValue]: Gson writes this as an object holding a "values" list.
 */
data class FilterValues<T>(
    @SerializedName("values")
    private val values: List<T>
)
