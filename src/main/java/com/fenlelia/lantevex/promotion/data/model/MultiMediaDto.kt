/*
 * Gson-mapped model of one media item, with an optional URL and position.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName

data class MultiMediaDto(
    @SerializedName("url") val url: String?,
    @SerializedName("position") val position: Int?
)
