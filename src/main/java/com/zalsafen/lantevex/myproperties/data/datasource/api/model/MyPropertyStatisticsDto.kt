/*
 * Gson shape of a listing's lead, position and view counts, clamped at zero when mapped.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class MyPropertyStatisticsDto(
    @SerializedName("leads")
    val leads: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("views")
    val views: Int
)
