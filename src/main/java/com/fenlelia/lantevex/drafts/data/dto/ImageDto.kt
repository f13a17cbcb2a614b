/*
 * Request body that Gson serializes to a single imageUrl field.
 */
package com.fenlelia.lantevex.drafts.data.dto

import com.google.gson.annotations.SerializedName

data class ImageDto(
    @SerializedName("imageUrl")
    val imageUrl: String,
)
