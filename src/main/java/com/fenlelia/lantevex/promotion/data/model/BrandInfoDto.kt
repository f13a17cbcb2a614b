/*
 * Nested under AgencyDto.brandInfo, this holds colour and logo strings that Gson leaves null when
 * absent.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName

data class BrandInfoDto(
    @SerializedName("barColor") val barColor: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("logo") val logo: String?
)
