/*
 * Builds one patch operation that replaces an alert's channels with the given list; only value has
 * no default.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.google.gson.annotations.SerializedName

data class ChangeChannelsRequestDto(
    @SerializedName("op")
    val op: String = "replace",
    @SerializedName("path")
    val path: String = "/channels/",
    @SerializedName("value")
    val value: List<AlertsChannelType>
)
