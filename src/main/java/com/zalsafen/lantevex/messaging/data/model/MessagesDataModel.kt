/*
 * Gson response envelope holding a status and the ads list, both nullable.
 */
package com.zalsafen.lantevex.messaging.data.model

import com.google.gson.annotations.SerializedName

data class MessagesDataModel(
    @SerializedName("status")
    val status: String?,
    @SerializedName("ads")
    val items: List<MessageDataModel>?
)
