package com.zalsafen.lantevex.myProperties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The user's ads as the my-ads endpoint returns them.
 */
data class MyPropertiesListDto(
    @SerializedName("properties")
    val properties: List<MyPropertyDto>
)
