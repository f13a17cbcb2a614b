/*
 * Lists property types Gson maps from identical JSON strings; valueOfOrDefault matches raw text
 * regardless of case, so "garage" gives GARAGE, and null or unknown text gives UNDEFINED.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class PropertyType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("HOME")
    HOME,

    @SerializedName("GARAGE")
    GARAGE,

    @SerializedName("LAND")
    LAND,

    @SerializedName("COMMERCIAL_PREMISES")
    COMMERCIAL_PREMISES,

    @SerializedName("OFFICE")
    OFFICE,

    @SerializedName("BOX_ROOM")
    BOX_ROOM,

    @SerializedName("BUILDING")
    BUILDING,
    ;

    companion object {
        fun valueOfOrDefault(value: String?): PropertyType =
            values().firstOrNull { it.name == value?.uppercase(Locale.US) } ?: UNDEFINED
    }
}
