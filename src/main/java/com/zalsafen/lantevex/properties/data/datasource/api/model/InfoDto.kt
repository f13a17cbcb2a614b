/*
 * Maps a search result's info block from JSON via Gson into three strings and gives it value
 * equality, so instances built from the same data compare and hash alike.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class InfoDto(@SerializedName("count") val count: String,
              @SerializedName("query") private val query: String,
              @SerializedName("recommendationId") val recommendationId: String) {

    companion object {
        /**
         * Filler with every field empty; two results of it are equal under equals.
         */
        fun any() = InfoDto("", "", "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoDto) return false

        if (count != other.count) return false
        // Private query is still readable on other, since Kotlin privacy is per class, not per
        // instance.
        if (query != other.query) return false
        if (recommendationId != other.recommendationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + query.hashCode()
        result = 31 * result + recommendationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoDto(count=$count, query=$query, recommendationId=$recommendationId)"
    }

}
