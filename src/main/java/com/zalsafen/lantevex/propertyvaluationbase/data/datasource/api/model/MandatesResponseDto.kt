/*
 * Gson-mapped response holding the list read from the JSON agencies key.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class MandatesResponseDto(
    @SerializedName("agencies") val agencies: List<AgencyDto>,
)
