/*
 * Maps one sized variant of a media item from JSON via Gson, pairing a MediaSizeType with its url,
 * and compares and hashes by both.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.base.data.datasource.api.model.MediaSizeType

class MediaUrlDto {

    /**
     * Both properties have private setters and there is no constructor to fill them, so only
     * reflection such as Gson sets them; reading either before that throws.
     */
    @SerializedName("mediaSize")
    lateinit var mediaSize: MediaSizeType
        private set

    @SerializedName("url")
    lateinit var url: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaUrlDto) return false

        if (mediaSize != other.mediaSize) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaSize.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaUrlDto(mediaSize=$mediaSize, url=$url)"
    }

}
