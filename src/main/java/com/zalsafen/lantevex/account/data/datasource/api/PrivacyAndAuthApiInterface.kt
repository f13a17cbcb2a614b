/*
 * Declares the Retrofit endpoints behind PrivacyAndAuthApiClient. Each is a suspend call that
 * sends its DTO as the request body and returns an ApiResult for the client to unwrap.
 */
package com.zalsafen.lantevex.account.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.account.data.datasource.api.model.ConfirmResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.RegisterDto
import com.zalsafen.lantevex.account.data.datasource.api.model.ResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.SendEmailMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.UserRequestDto

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface PrivacyAndAuthApiInterface {
    /**
     * The path starts with a slash, so Retrofit resolves it from the base URL's host root and
     * drops any path segment in that base URL.
     */
    @POST("/auth/login")
    suspend fun login(
        @Body loginRequestDto: UserRequestDto
    ): ApiResult<LoginDto>

    @POST("/auth/magic-link-login")
    suspend fun magicLinkLogin(
        @Body loginMagicLinkDto: LoginMagicLinkDto
    ): ApiResult<LoginDto>

    @POST("/auth/registration")
    suspend fun registration(
        @Body registerDto: RegisterDto
    ): ApiResult<LoginDto>

    /**
     * This endpoint sits outside /auth, unlike confirmResetPassword below, so the two halves of
     * the reset flow must not share a path prefix.
     */
    @POST("/reset-password/send-email")
    suspend fun resetPassword(
        @Body resetPasswordDto: ResetPasswordDto
    ): ApiResult<Unit>

    /**
     * This is the only PUT endpoint; the others use POST.
     */
    @PUT("/auth/reset-password")
    suspend fun confirmResetPassword(
        @Body confirmResetPasswordDto: ConfirmResetPasswordDto
    ): ApiResult<Unit>

    @POST("/magic-link/send-email")
    suspend fun sendEmailMagicLink(
        @Body sendEmailMagicLinkDto: SendEmailMagicLinkDto
    ): ApiResult<Unit>

}
