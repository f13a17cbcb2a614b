package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * The ad slot of a SAITAMA placeholder: the id of its ad configuration (written from its callers,
 * PlaceholdersSearchDto and PlaceholderSearchDtoDomainInstalledMapper).
 */
data class AdvertisingSaitamaDto(
    @SerializedName("id")
    val id: String?
)
