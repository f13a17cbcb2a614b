/*
 * Gson body for unsubscribing, carrying the same user and device fields as subscribing but flat
 * rather than in a list.
 */
package com.zalsafen.lantevex.renotifications.data.datasource.model

import com.google.gson.annotations.SerializedName

data class UnsubscribeLantevexClientDto(
    @SerializedName("user_id") private val userId: String,
    @SerializedName("identifier") private val deviceToken: String,
    @SerializedName("sub_channel") private val subChannel: String
)
