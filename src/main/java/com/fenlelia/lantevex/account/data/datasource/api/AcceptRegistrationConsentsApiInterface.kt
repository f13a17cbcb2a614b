/*
 * Declares a single Retrofit POST that sends CompleteRegisterRequestDto as the request body and
 * wraps the reply in ApiResult<LoginDto>.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.CompleteRegisterRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import retrofit2.http.Body
import retrofit2.http.POST

interface AcceptRegistrationConsentsApiInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/auth/complete-registration")
    suspend fun acceptRegistrationConsents(
        @Body completeRegisterRequestDto: CompleteRegisterRequestDto
    ): ApiResult<LoginDto>
}
