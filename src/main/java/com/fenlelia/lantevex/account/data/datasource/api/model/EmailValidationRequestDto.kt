/*
 * Request body for email validation that carries only the lang value.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class EmailValidationRequestDto(
    @SerializedName("lang")
    val lang: String
)
