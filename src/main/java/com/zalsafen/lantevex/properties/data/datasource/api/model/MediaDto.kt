/*
 * Maps one media item from JSON via Gson into an id, a url and an optional list of sized variants,
 * with equality and hashing over all three.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class MediaDto {

    /**
     * id and url are lateinit and only reflection such as Gson sets them, so equals, hashCode and
     * toString need both set; reading an unset one throws UninitializedPropertyAccessException.
     */
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("url")
    private lateinit var url: String

    @SerializedName("mediaUrlDtos")
    var mediaUrlDtos: List<MediaUrlDto>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaDto) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (mediaUrlDtos != other.mediaUrlDtos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (mediaUrlDtos?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaDto(id=$id, url=$url, mediaUrlDtos=$mediaUrlDtos)"
    }
}
