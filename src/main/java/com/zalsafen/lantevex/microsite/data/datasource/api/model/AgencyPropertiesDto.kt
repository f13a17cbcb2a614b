package com.zalsafen.lantevex.microsite.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto

// Written from its callers (the microsite mappers and cache): the tree lacked this class.
data class AgencyPropertiesDto(
    @SerializedName("agency") val agencyDto: AgencyDto,
    @SerializedName("properties") val searcherPropertiesListDto: SearcherPropertiesListDto
)
