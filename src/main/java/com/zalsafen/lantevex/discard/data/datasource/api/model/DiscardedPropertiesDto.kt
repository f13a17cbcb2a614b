/*
 * Gson-bound shape of a discarded-ads response page: its count, its ads and its page number.
 */
package com.zalsafen.lantevex.discard.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class DiscardedPropertiesDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("discardedAds")
    val discardedAds: List<DiscardedPropertyDto>,
    @SerializedName("page")
    val page: Int
)
