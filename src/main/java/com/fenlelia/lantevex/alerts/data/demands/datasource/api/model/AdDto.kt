/*
 * Pairs an ad id with its searcher property data, read from the JSON keys id and
 * searcherPropertyDto.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto

data class AdDto(
    @SerializedName("id") val id: String,
    @SerializedName("searcherPropertyDto") val searcherPropertyDto: SearcherPropertyDto,
)
