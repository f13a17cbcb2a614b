/*
 * Holds the Gson-parsed reply for one uploaded photo.
 */
package com.fenlelia.realestate.pta.data.api.model

import com.google.gson.annotations.SerializedName

data class ImageApiModel(
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("id") val id: String?,
)
