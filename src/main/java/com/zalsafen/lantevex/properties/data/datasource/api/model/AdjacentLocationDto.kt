/*
 * Holds one adjacent location as Gson reads it from the JSON keys named by each SerializedName,
 * with all four fields declared non-nullable.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class AdjacentLocationDto(

    @SerializedName("name")
    val name: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("counter")
    val counter: Int,

    @SerializedName("locationCodes")
    val locationCodes: String
) {
    companion object
}
