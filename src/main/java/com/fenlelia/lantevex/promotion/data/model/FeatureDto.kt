/*
 * Maps a JSON object that has an id and a name string.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName

data class FeatureDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
