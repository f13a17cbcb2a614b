/*
 * Carries one media entry's url and its type as a string; both are empty strings rather than null
 * when Gson finds no key.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class MultimediaDto(
    @SerializedName("url")
    val url: String = "",

    @SerializedName("multimediaType")
    val multimediaType: String = ""
)
