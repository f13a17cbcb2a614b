/*
 * Gson request body for subscribing; the private fields are written under their snake_case keys.
 */
package com.zalsafen.lantevex.renotifications.data.datasource.model

import com.google.gson.annotations.SerializedName

data class SubscribeLantevexClientDto(
    @SerializedName("user_id") private val userId: String,
    @SerializedName("subscription_data") private val subscriptionData: List<SubscriptionData>
)
