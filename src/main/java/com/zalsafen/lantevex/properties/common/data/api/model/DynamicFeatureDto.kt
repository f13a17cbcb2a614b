/*
 * Gson model holding one required feature string from the response.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class DynamicFeatureDto(
        @SerializedName("feature")
        val feature: String
)
