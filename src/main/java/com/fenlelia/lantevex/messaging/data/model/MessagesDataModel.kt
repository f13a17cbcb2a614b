/*
 * Gson model of the ad-list response, with the JSON key ads read into items.
 */
package com.fenlelia.lantevex.messaging.data.model

import com.google.gson.annotations.SerializedName

data class MessagesDataModel(
    @SerializedName("status") val status: String?,
    @SerializedName("ads") val items: List<MessageDataModel>?,
)
