/*
 * Request body that pairs a phone number with the code to check, under the "phone" and "code"
 * keys.
 */
package com.fenlelia.phonevalidation.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ValidatePhoneNumberBody(
    @SerializedName("phone")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String
)
