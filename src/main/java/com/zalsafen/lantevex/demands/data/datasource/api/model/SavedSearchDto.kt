/*
 * Holds a saved search as read from the API by Gson: its filter, an optional id and name, match
 * counts and list, and optional notification settings that each pair a channel with a frequency.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SavedSearchDto(
    @SerializedName("filter")
    val filter: SavedSearchFilterDto,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lastMatches")
    private val lastMatches: Int,
    @SerializedName("matches")
    private val matches: List<Any>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("seenMatches")
    private val seenMatches: Int,
    @SerializedName("unseenMatches")
    private val unseenMatches: Int,
    @SerializedName("notification")
    val notification: List<FrequencyChannelDto>?
) {
    /**
     * The empty companion gives extension functions a SavedSearchDto.Companion receiver.
     */
    companion object;

    data class FrequencyChannelDto(
        @SerializedName("channel")
        private val channel: String,
        @SerializedName("frequency")
        val frequency: String
    )
}
