/*
 * Gson-mapped cadastral strings kept private, so outside code supplies them only through the
 * constructor or copy.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CadastralDto(
    @SerializedName("reference")
    private val reference: String,
    @SerializedName("address")
    private val address: String,
    @SerializedName("floor")
    private val floor: String
)
