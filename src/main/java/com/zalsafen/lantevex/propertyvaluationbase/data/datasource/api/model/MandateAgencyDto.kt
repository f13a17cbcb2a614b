/*
 * Gson-mapped agency entry carrying an id and a flag saying whether it is selected.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class MandateAgencyDto(
    @SerializedName("id") val id: String,
    @SerializedName("selected") val selected: Boolean
)
