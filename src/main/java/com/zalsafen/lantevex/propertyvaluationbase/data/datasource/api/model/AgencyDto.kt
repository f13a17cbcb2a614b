/*
 * Gson-parsed agency record whose JSON keys match the property names, with only logo declared
 * nullable.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class AgencyDto(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("payment")
    val payment: String
)
