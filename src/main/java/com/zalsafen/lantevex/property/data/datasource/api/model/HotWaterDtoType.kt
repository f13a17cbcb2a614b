/*
 * Lists the energy sources read into FeaturesDto.hotWater, with UNDEFINED as the default when the
 * key is absent.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

enum class HotWaterDtoType {
    /**
     * Has the same names as HeatingDtoType, but it is a distinct type, so a value of one cannot be
     * used where the other is expected.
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
