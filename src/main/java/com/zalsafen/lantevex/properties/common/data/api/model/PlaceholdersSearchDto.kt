/*
 * Gson model for one search result slot. Only type is required, while the property and both
 * advertising payloads may each be null.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class PlaceholdersSearchDto(
    @SerializedName("property")
    val property: SearcherPropertyDto?,
    @SerializedName("type")
    val type: PlaceholderType,
    @SerializedName("advertisingSaitamaDto")
    val advertisingSaitamaDto: AdvertisingSaitamaDto?,
    @SerializedName("advertisingSaitamaPreloadDto")
    val advertisingSaitamaPreloadDto: AdvertisingSaitamaPreloadDto?
) {

    /**
     * Kept empty so other code can add extension functions here.
     */
    companion object

}
