/*
 * Wraps one product identifier, read from the JSON key productId.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class ProductIdDto(
    @SerializedName("productId")
    val productId: String
)
