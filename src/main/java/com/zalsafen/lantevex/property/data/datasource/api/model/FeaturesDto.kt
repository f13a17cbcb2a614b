/*
 * Groups four enum-typed property features, each set to its type's UNDEFINED constant when Gson
 * finds no matching key.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class FeaturesDto(
    @SerializedName("antiquity")
    val antiquity: AntiquityDtoType = AntiquityDtoType.UNDEFINED,

    @SerializedName("heating")
    val heating: HeatingDtoType = HeatingDtoType.UNDEFINED,

    @SerializedName("hotWater")
    val hotWater: HotWaterDtoType = HotWaterDtoType.UNDEFINED,

    @SerializedName("orientation")
    val orientation: OrientationDtoType = OrientationDtoType.UNDEFINED
)
