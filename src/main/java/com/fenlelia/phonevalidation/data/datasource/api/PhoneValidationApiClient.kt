/*
 * Wraps the Retrofit PhoneValidationApiInterface so that callers get a plain
 * PhoneValidationResponse instead of an ApiResult wrapper. Each method passes its userId and body
 * unchanged to the matching endpoint. It then calls getOrThrow on the returned ApiResult. No state
 * is held besides the injected interface.
 */
package com.fenlelia.phonevalidation.data.datasource.api

import com.fenlelia.phonevalidation.data.datasource.api.model.PhoneValidationResponse
import com.fenlelia.phonevalidation.data.datasource.api.model.RequestValidationCodeBody
import com.fenlelia.phonevalidation.data.datasource.api.model.ValidatePhoneNumberBody
import com.fenlelia.realestate.network.api.model.getOrThrow

class PhoneValidationApiClient(
    private val phoneValidationApiInterface: PhoneValidationApiInterface
) {
    /**
     * Request a code to validate the phone number [RequestValidationCodeBody.phoneNumber].
     */
    suspend fun requestValidationCode(
        userId: String,
        requestValidationCodeBody: RequestValidationCodeBody
    ): PhoneValidationResponse {
        // userId fills the {userId} path segment, and getOrThrow unwraps the ApiResult into the
        // response value that this method returns.
        return phoneValidationApiInterface.requestValidationCode(userId, requestValidationCodeBody)
            .getOrThrow()
    }

    /**
     * Validate the phone number [ValidatePhoneNumberBody.phoneNumber] with the code [ValidatePhoneNumberBody.code]
     */
    suspend fun validatePhoneNumber(
        userId: String,
        validatePhoneNumberBody: ValidatePhoneNumberBody
    ): PhoneValidationResponse {
        // This follows the same path as requestValidationCode, but it posts to the validate
        // endpoint with the code-bearing body.
        return phoneValidationApiInterface.validatePhoneNumber(userId, validatePhoneNumberBody)
            .getOrThrow()
    }
}
