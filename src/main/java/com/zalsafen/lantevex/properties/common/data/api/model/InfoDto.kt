/*
 * Gson model for search metadata: count, query, recommendation id and an optional redirect URL.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class InfoDto(

        @SerializedName("count")
        val count: String,

        @SerializedName("query")
        val query: String,

        @SerializedName("recommendationId")
        val recommendationId: String,

        @SerializedName("redirectUrl")
        val redirectUrl: String?
) {
    companion object {

        /**
         * Fills every field, including the nullable redirectUrl, with an empty string rather than
         * null.
         */
        fun any(): InfoDto = InfoDto("", "", "", "")
    }
}
