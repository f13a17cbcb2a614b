/*
 * Declares the Retrofit endpoints for phone validation, and PhoneValidationApiClient calls them.
 * Both endpoints POST a body object under a user-scoped path and return
 * ApiResult<PhoneValidationResponse>.
 */
package com.fenlelia.phonevalidation.data.datasource.api

import com.fenlelia.phonevalidation.data.datasource.api.model.PhoneValidationResponse
import com.fenlelia.phonevalidation.data.datasource.api.model.RequestValidationCodeBody
import com.fenlelia.phonevalidation.data.datasource.api.model.ValidatePhoneNumberBody
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneValidationApiInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root. For
     * example, userId "42" posts to /v1/users/42/phone/code.
     */
    @POST("/v1/users/{userId}/phone/code")
    suspend fun requestValidationCode(
        @Path("userId") userId: String,
        @Body requestValidationCodeBody: RequestValidationCodeBody
    ): ApiResult<PhoneValidationResponse>

    /**
     * Sends the phone number together with the code to check, under the same userId path scheme.
     */
    @POST("/v1/users/{userId}/phone/validate")
    suspend fun validatePhoneNumber(
        @Path("userId") userId: String,
        @Body validatePhoneNumberBody: ValidatePhoneNumberBody
    ): ApiResult<PhoneValidationResponse>
}
