package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

// Written from its callers (the microsite data mapper and repository): the tree lacked this class.
data class AgencyAddressDto(
    @SerializedName("coordinates") val coordinates: CoordinateDto?,
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("province") val province: String?,
    @SerializedName("town") val town: String?,
    @SerializedName("zipCode") val zipCode: String?
)
