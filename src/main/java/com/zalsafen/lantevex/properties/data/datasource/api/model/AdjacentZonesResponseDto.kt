/*
 * Gson model of an adjacent-zones reply: the current location text and its list of linked
 * locations, both optional and null when absent.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class AdjacentZonesResponseDto(

    @SerializedName("location")
    val location: String? = null,

    @SerializedName("links")
    val links: List<AdjacentLocationDto>? = null
) {
    companion object
}
