/*
 * Groups the property units that share one addressLine, with Gson filling the list from a JSON
 * array of CadastralInfoPropertiesDto objects.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CadastralInfoPropertyAddressGroupsDto(
    @SerializedName("addressLine")
    val addressLine: String,
    @SerializedName("cadastralInfoProperties")
    val cadastralInfoProperties: List<CadastralInfoPropertiesDto>
)
