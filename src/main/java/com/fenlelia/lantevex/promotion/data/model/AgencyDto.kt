/*
 * Holds one agency record that Gson reads from JSON, with each property bound to the key named in
 * its SerializedName annotation.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only brandInfo is typed nullable, so it is the one nested object the input may omit.
 */
data class AgencyDto(
    @SerializedName("id") val id: String,
    @SerializedName("publisherId") val publisherId: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("name") val name: String,
    @SerializedName("alias") val alias: String,
    @SerializedName("type") val type: String,
    @SerializedName("brandInfo") val brandInfo: BrandInfoDto?
)
