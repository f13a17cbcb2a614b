/*
 * Response body of /contacts: the list of contacted ads.
 */
package com.zalsafen.lantevex.suggested.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ContactedAdsDto(
    @SerializedName("contactedAds") val contactedAds: List<ContactedAdDto>
)
