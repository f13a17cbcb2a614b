/*
 * Gson model that ties an id to integer width and height values.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class SizeDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
