/*
 * Gson model carrying an alias, color and font color strings, and an itsMe flag, each read by its
 * JSON key.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CollaborationMatcherDto(
    @SerializedName("alias") val alias: String,
    @SerializedName("color") val color: String,
    @SerializedName("fontColor") val fontColor: String,
    @SerializedName("itsMe") val itsMe: Boolean
)
