/*
 * Request body holding the validation code, which Gson writes under the key validationCode even
 * though the field is private.
 */
package com.zalsafen.lantevex.phoneValidation.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class PhoneValidationCodeDto(
    @SerializedName("validationCode")
    private val validationCode: String
)
