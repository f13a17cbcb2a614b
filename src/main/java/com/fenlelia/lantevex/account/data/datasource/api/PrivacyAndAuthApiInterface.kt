/*
 * Declares the Retrofit endpoints for login, registration, email validation, password reset, magic
 * links, and reading, updating and deleting user profiles. Each call returns an ApiResult, with
 * Unit where the reply carries no payload. Routes under /users take an identifier substituted into
 * the URL, while the other calls send their input as a request body or, for emailExists, as a
 * query parameter.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.DeleteUserDto
import com.fenlelia.lantevex.account.data.datasource.api.model.EmailValidationRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.UpdateUserProfileRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.UserExistsDto
import com.fenlelia.lantevex.account.data.datasource.api.model.UserRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.ValidationEmailTokenRequestDto
import com.fenlelia.lantevex.account.data.model.ExtendedUserProfileDto
import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.account.data.datasource.api.model.ConfirmResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.RegisterDto
import com.zalsafen.lantevex.account.data.datasource.api.model.ResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.SendEmailMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.UpdatePasswordDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PrivacyAndAuthApiInterface {

    @POST("/auth/login")
    suspend fun login(
        @Body loginRequestDto: UserRequestDto
    ): ApiResult<LoginDto>

    @POST("/auth/magic-link-login")
    suspend fun magicLinkLogin(
        @Body loginMagicLinkDto: LoginMagicLinkDto
    ): ApiResult<LoginDto>

    @POST("/auth/registration")
    suspend fun registration(@Body registerDto: RegisterDto): ApiResult<LoginDto>

    @GET("/auth/email-exists")
    suspend fun emailExists(
        @Query("email") email: String
    ): ApiResult<UserExistsDto>

    /**
     * Unlike the other /users routes, this one fills its placeholder from legacyId, so callers
     * must pass that identifier rather than a userId.
     */
    @POST("/users/{legacy_id}/send-validation-email")
    suspend fun sendValidationEmail(
        @Path("legacy_id") legacyId: String,
        @Body emailValidationRequestDto: EmailValidationRequestDto
    ): ApiResult<Unit>

    /**
     * The parameter named token is a whole ValidationEmailTokenRequestDto sent as the body, not a
     * bare string.
     */
    @POST("/auth/validate-email")
    suspend fun validateEmail(
        @Body token: ValidationEmailTokenRequestDto
    ): ApiResult<Unit>

    /**
     * This posts to the send-email route; the new password goes through the separate PUT
     * confirmResetPassword on /auth/reset-password, which carries ConfirmResetPasswordDto.
     */
    @POST("/reset-password/send-email")
    suspend fun resetPassword(
        @Body resetPasswordDto: ResetPasswordDto
    ): ApiResult<Unit>

    @POST("/magic-link/send-email")
    suspend fun sendEmailMagicLink(
        @Body sendEmailMagicLinkDto: SendEmailMagicLinkDto
    ): ApiResult<Unit>

    @PUT("/auth/reset-password")
    suspend fun confirmResetPassword(
        @Body confirmResetPasswordDto: ConfirmResetPasswordDto
    ): ApiResult<Unit>

    /**
     * Retrofit replaces {userId} with the URL-encoded userId, and the update, delete and password
     * routes below use the same substitution.
     */
    @GET("/users/{userId}/extended-profile")
    suspend fun getExtendedUserProfile(
        @Path("userId") userId: String
    ): ApiResult<ExtendedUserProfileDto>

    @PUT("/users/{userId}")
    suspend fun updateUserProfile(
        @Path("userId") userId: String,
        @Body updateUserProfileRequestDto: UpdateUserProfileRequestDto
    ): ApiResult<Unit>

    /**
     * Unlike the other /users calls, deletion returns a DeleteUserDto payload rather than Unit.
     */
    @DELETE("/users/{userId}")
    suspend fun deleteUser(
        @Path("userId") userId: String
    ): ApiResult<DeleteUserDto>

    @PUT("/users/{userId}/update-password")
    suspend fun updatePassword(
        @Path("userId") userId: String,
        @Body updatePasswordDto: UpdatePasswordDto
    ): ApiResult<Unit>
}
