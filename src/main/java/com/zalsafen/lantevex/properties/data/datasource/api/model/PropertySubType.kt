/*
 * Property subtypes that Gson serializes under each constant's own name. valueOfOrDefault adds a
 * lenient lookup from free text that falls back to UNDEFINED instead of throwing, as Enum.valueOf
 * would.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class PropertySubType {
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("FLAT")
    FLAT,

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
        fun valueOfOrDefault(value: String?): PropertySubType {
            // Upper-cases with Locale.US so the match does not depend on the device locale, then
            // scans every constant by name. A null input compares as null and so matches nothing.
            // Example: "loft" becomes "LOFT" and returns LOFT, while "semi" returns UNDEFINED.
            return values().find { it.name == value?.uppercase(Locale.US) }
                ?: UNDEFINED
        }
    }
}
