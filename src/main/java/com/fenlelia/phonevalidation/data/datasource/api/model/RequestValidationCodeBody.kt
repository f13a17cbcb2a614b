/*
 * Request body for asking for a validation code. It sends the phone number under the "phone" JSON
 * key and the validation type under "type".
 */
package com.fenlelia.phonevalidation.data.datasource.api.model

import com.fenlelia.realestate.phonevalidation.domain.model.NewPhoneValidationType
import com.google.gson.annotations.SerializedName

data class RequestValidationCodeBody(
    @SerializedName("phone")
    val phoneNumber: String,
    @SerializedName("type")
    val validationType: NewPhoneValidationType
)
