/*
 * Gson model for one media item, whose list of size-specific URLs may be null.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class MediaDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("mediaUrlDtos")
    val mediaUrlDtos: List<MediaUrlDto>?
)
