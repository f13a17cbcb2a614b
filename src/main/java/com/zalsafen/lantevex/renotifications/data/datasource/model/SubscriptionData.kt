/*
 * One device entry in a subscribe body; Gson writes the token under "identifier".
 */
package com.zalsafen.lantevex.renotifications.data.datasource.model

import com.google.gson.annotations.SerializedName

data class SubscriptionData(
    @SerializedName("identifier") private val deviceToken: String,
    @SerializedName("sub_channel") private val subChannel: String
)
