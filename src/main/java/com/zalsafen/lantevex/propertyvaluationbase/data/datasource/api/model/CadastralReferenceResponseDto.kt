/*
 * Building-level lookup result that nests address groups, each holding property units, under one
 * building reference. Reaching a unit therefore goes through cadastralInfoPropertyAddressGroups
 * and then cadastralInfoProperties.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CadastralReferenceResponseDto(
    @SerializedName("addressLine")
    val addressLine: String,
    @SerializedName("buildingCadastralReference")
    val buildingCadastralReference: String,
    @SerializedName("locationLevels")
    val locationLevels: LocationLevelsDto,
    @SerializedName("cadastralInfoPropertyAddressGroups")
    val cadastralInfoPropertyAddressGroups: List<CadastralInfoPropertyAddressGroupsDto>
)
