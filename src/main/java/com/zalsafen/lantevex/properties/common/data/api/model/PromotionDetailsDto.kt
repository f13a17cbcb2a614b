/*
 * Holds optional promotion details from JSON; every field is nullable, and the key completed fills
 * isCompleted.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class PromotionDetailsDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("typologiesCounter")
    val typologiesCounter: Int?,
    @SerializedName("keyDeliveryDate")
    val keyDeliveryDate: String?,
    @SerializedName("completed")
    val isCompleted: Boolean?
)
