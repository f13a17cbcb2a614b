/*
 * Describes a property floor; the JSON key floorType fills type, and both fields are nullable.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class PropertyFloorDto(
    @SerializedName("description")
    val description: String?,
    @SerializedName("floorType")
    val type: FloorTypeData?
)
