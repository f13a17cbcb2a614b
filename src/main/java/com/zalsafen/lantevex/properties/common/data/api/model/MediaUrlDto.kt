/*
 * Gson model pairing a URL with its media size. The size is read through the imported
 * MediaSizeType.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.google.gson.annotations.SerializedName

data class MediaUrlDto(
    @SerializedName("mediaSize")
    val mediaSize: MediaSizeType,
    @SerializedName("url")
    val url: String
)
