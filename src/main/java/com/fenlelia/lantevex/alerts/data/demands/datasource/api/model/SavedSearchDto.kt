/*
 * Holds one saved search as read from the API: its filter, match counts, notification settings and
 * channels. Gson fills each field from the JSON key named in its SerializedName annotation. The
 * companion factory builds a default instance, and the nested type describes one notification
 * entry.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SavedSearchDto(
    @SerializedName("filter")
    val filter: SavedSearchFilterDto,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lastMatches")
    val lastMatches: Int,
    @SerializedName("matches")
    val matches: List<MatchDto>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("seenMatches")
    val seenMatches: Int,
    @SerializedName("unseenMatches")
    val unseenMatches: Int,
    @SerializedName("notification")
    val notification: List<FrequencyChannelDto>?,
    @SerializedName("hashId")
    val hashId: String?,
    @SerializedName("channels")
    val channels: List<String>?,
    @SerializedName("customTitle")
    val customTitle: String?
) {

    companion object {
        /**
         * Builds a placeholder with zero counts and null optional fields. The exception is
         * channels, which is an empty list rather than null. The filter comes from
         * SavedSearchFilterDto.any().
         */
        fun any(): SavedSearchDto {
            return SavedSearchDto(
                filter = SavedSearchFilterDto.any(),
                id = null,
                lastMatches = 0,
                matches = null,
                name = null,
                seenMatches = 0,
                unseenMatches = 0,
                notification = null,
                hashId = null,
                channels = listOf(),
                customTitle = null
            )
        }
    }

    /**
     * One entry of the notification list, pairing a channel with a frequency. Both are kept as raw
     * strings with no checking of their values.
     */
    data class FrequencyChannelDto(
        @SerializedName("channel")
        val channel: String,
        @SerializedName("frequency")
        val frequency: String
    )
}
