/*
 * Holds a tooltip's label, title, message, image and link, which Gson fills from the JSON keys of
 * the same names; any key missing from the payload stays null.
 */
package com.fenlelia.android.forms.data.model

import com.google.gson.annotations.SerializedName

data class TooltipDto(

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("link")
    val link: String? = null
)
