/*
 * Lists property subtypes that Gson reads from JSON strings equal to each constant's name, plus a
 * lenient parser for raw text that falls back to UNDEFINED where valueOf would throw.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class PropertySubType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("FLAT")
    FLAT,

    @SerializedName("INTERMEDIATE_FLOOR")
    INTERMEDIATE_FLOOR,

    @SerializedName("APARTMENT")
    APARTMENT,

    @SerializedName("HOUSE")
    HOUSE,

    @SerializedName("SINGLE_FAMILY_SEMI_DETACHED")
    SINGLE_FAMILY_SEMI_DETACHED,

    @SerializedName("PENTHOUSE")
    PENTHOUSE,

    @SerializedName("DUPLEX")
    DUPLEX,

    @SerializedName("LOFT")
    LOFT,

    @SerializedName("RURAL_PROPERTY")
    RURAL_PROPERTY,

    @SerializedName("INDUSTRIAL_LAND")
    INDUSTRIAL_LAND,

    @SerializedName("LAND")
    LAND,

    @SerializedName("INDUSTRIAL_BUILDING")
    INDUSTRIAL_BUILDING,

    @SerializedName("GROUND_FLOOR")
    GROUND_FLOOR,

    @SerializedName("STUDIO")
    STUDIO,

    @SerializedName("RESIDENTIAL_LAND")
    RESIDENTIAL_LAND,

    @SerializedName("CONSTRUCTIBLE_LAND")
    CONSTRUCTIBLE_LAND,

    @SerializedName("NON_CONSTRUCTIBLE_LAND")
    NON_CONSTRUCTIBLE_LAND;


    companion object {
        /**
         * Uppercases with Locale.US so matching ignores the device locale's case rules; "studio"
         * gives STUDIO, but " studio" with a space, unknown text, or null (which equals no name)
         * gives UNDEFINED.
         */
        fun valueOfOrDefault(value: String?): PropertySubType =
            values().firstOrNull { it.name == value?.uppercase(Locale.US) } ?: UNDEFINED
    }
}
