/*
 * Gson model of the reply to a search by agency URL. Both parts are nullable, so callers must
 * handle either one being absent.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto

data class SearchByAgencyUrlResponseDto(
    @SerializedName("urlParametersDto")
    val urlParametersDto: UrlParametersDto?,
    @SerializedName("agencyPropertiesDto")
    val agencyPropertiesDto: AgencyPropertiesDto?
)
