package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

/** One option of a picker: the value sent back and the text shown. */
data class DataItemDto(
    @SerializedName("value")
    val value: String,
    @SerializedName("text")
    val text: String,
)
