/*
 * Lists the energy sources read into FeaturesDto.heating, with UNDEFINED as the default for a
 * missing key.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class HeatingDtoType {
    /**
     * The constant names and wire strings are identical here, and the set matches
     * HotWaterDtoType's.
     */
    @SerializedName("UNDEFINED")
    UNDEFINED,

    @SerializedName("GAS")
    GAS,

    @SerializedName("ELECTRICITY")
    ELECTRICITY,

    @SerializedName("GASOIL")
    GASOIL,

    @SerializedName("BUTANE")
    BUTANE,

    @SerializedName("PROPANE")
    PROPANE,

    @SerializedName("SOLAR")
    SOLAR,
}
