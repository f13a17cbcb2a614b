/*
 * Top-level property types for Gson, with a lookup that ignores case and never throws.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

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
    BUILDING;

    companion object {
        fun valueOfOrDefault(value: String?): PropertyType {
            // The input is upper-cased with Locale.US before matching by name. Example: "garage"
            // returns GARAGE; null or "villa" returns UNDEFINED.
            return values().find { it.name == value?.uppercase(Locale.US) }
                ?: UNDEFINED
        }
    }
}
