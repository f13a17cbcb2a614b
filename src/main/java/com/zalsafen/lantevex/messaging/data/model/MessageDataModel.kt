/*
 * Gson model of one ad entry; every field is nullable, and the JSON key userId is read into owner.
 */
package com.zalsafen.lantevex.messaging.data.model

import com.google.gson.annotations.SerializedName

data class MessageDataModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("userId")
    val owner: String?
)
