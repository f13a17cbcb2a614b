/*
 * Holds six administrative levels, from region down to district, each a nullable LevelDto, so
 * callers must handle any level being null.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class LocationLevelsDto(
    @SerializedName("region")
    val region: LevelDto?,
    @SerializedName("province")
    val province: LevelDto?,
    @SerializedName("shire")
    val shire: LevelDto?,
    @SerializedName("cityZone")
    val cityZone: LevelDto?,
    @SerializedName("municipality")
    val municipality: LevelDto?,
    @SerializedName("district")
    val district: LevelDto?,
)
