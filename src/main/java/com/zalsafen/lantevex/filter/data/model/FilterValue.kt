/*
 * Wraps one value of any type, which Gson serializes under the key "value".
 */
package com.zalsafen.lantevex.filter.data.model

import com.google.gson.annotations.SerializedName

data class FilterValue<T>(
    @SerializedName("value")
    private val value: T
)
