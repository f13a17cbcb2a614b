/*
 * Gson model for one contacted ad; contact and showPhoneType are private, so only
 * searcherPropertyDto can be read from outside, and all three may be null.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.data.datasource.api.model.SearcherPropertyDto

data class ContactedAdDto(
    @SerializedName("contact")
    private val contact: String?,

    @SerializedName("showPhoneType")
    private val showPhoneType: String?,

    @SerializedName("searcherPropertyDto")
    val searcherPropertyDto: SearcherPropertyDto?
)
