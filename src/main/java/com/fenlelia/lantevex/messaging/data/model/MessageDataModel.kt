/*
 * Gson model for one ad entry in the ad-list response.
 */
package com.fenlelia.lantevex.messaging.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because absent JSON keys stay null, and the JSON key userId lands in
 * owner.
 */
data class MessageDataModel(
    @SerializedName("id") val id: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("userId") val owner: String?,
)
