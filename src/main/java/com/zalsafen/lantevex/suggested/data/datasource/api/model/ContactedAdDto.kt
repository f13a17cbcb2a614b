package com.zalsafen.lantevex.suggested.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto

/**
 * Maps from raw by example Inside [ContactedAdsDto]:
 * ```
 * {
 *   "contact": "...",
 *   "showPhoneType": "telefono",
 *   "searcherPropertyDto": { ... }
 * }
 * ```
 */
data class ContactedAdDto(
    @SerializedName("contact") val contact: String,
    @SerializedName("showPhoneType") val showPhoneType: String,
    @SerializedName("searcherPropertyDto") val searcherPropertyDto: SearcherPropertyDto
)
