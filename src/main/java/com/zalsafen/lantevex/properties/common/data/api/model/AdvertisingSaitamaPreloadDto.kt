package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * The ad slot of a SAITAMA_PRELOAD placeholder: the id of the ad configuration to preload (written
 * from its callers, PlaceholdersSearchDto and PlaceholderSearchDtoDomainInstalledMapper).
 */
data class AdvertisingSaitamaPreloadDto(
    @SerializedName("id")
    val id: String?
)
