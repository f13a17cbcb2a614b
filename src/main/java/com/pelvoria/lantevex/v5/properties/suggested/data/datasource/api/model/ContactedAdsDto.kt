/*
 * Gson response wrapper whose contactedAds list may be null as well as empty.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ContactedAdsDto(
    @SerializedName("contactedAds")
    val contactedAds: List<ContactedAdDto>?
)
