/*
 * Declares the Retrofit endpoints that request a phone validation code and submit one. Both use
 * the same path and differ only in HTTP method.
 */
package com.zalsafen.lantevex.phoneValidation.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.phoneValidation.data.datasource.api.model.PhoneValidationCodeDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneValidationApiInterface {
    /**
     * GET asks for a code to be issued; Retrofit URL-encodes each path value.
     */
    @GET("/users/{userUID}/phones/{phoneNumber}/validationCode")
    suspend fun getPhoneValidationCode(
        @Path("userUID") userUID: String,
        @Path("phoneNumber") phoneNumber: String
    ): ApiResult<Unit>

    /**
     * POST sends the entered code as the serialized request body.
     */
    @POST("/users/{userUID}/phones/{phoneNumber}/validationCode")
    suspend fun validatePhoneValidationCode(
        @Path("userUID") userUID: String,
        @Path("phoneNumber") phoneNumber: String,
        @Body validationCode: PhoneValidationCodeDto
    ): ApiResult<Unit>
}
