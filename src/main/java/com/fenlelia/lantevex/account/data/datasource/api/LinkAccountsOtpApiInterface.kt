/*
 * Declares three Retrofit calls: two POSTs that send DTO bodies and one GET that carries the email
 * as a query parameter, each wrapping its payload in ApiResult.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.LinkAccountsOtpRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.SendOtpCodeRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.SendOtpCodeResponseDto
import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface LinkAccountsOtpApiInterface {

    @POST("/otp/send-code")
    suspend fun sendOtpCode(
        @Body sendOtpCodeRequestDto: SendOtpCodeRequestDto
    ): ApiResult<SendOtpCodeResponseDto>

    @POST("/auth/social-login/link-accounts/otp")
    suspend fun linkAccountsOtp(
        @Body linkAccountsOtpRequestDto: LinkAccountsOtpRequestDto
    ): ApiResult<LoginDto>

    /**
     * Retrofit URL-encodes the email into the email query parameter, so characters such as + and @
     * arrive escaped.
     */
    @GET("/auth/otp-enabled")
    suspend fun isOtpEnabled(
        @Query("email") email: String
    ): ApiResult<Boolean>
}
