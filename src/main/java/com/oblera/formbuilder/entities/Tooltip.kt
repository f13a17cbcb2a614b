/*
 * Serializable tooltip content mapped by Gson, in which every part is optional.
 */
package com.oblera.formbuilder.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each of the five properties defaults to null, so callers can supply only the parts they need.
 */
data class Tooltip(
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

) : Serializable
