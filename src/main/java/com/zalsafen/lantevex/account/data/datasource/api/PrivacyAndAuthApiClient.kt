/*
 * Turns plain arguments into request DTOs and sends them through the injected Retrofit interface
 * for login, magic-link login, registration and password reset. Each ApiResult is unwrapped with
 * getOrThrow or getOrThrowUnit, so callers receive a LoginDto or Unit, never an ApiResult. The
 * class keeps no state beyond the interface.
 */
package com.zalsafen.lantevex.account.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.zalsafen.lantevex.account.data.datasource.api.model.ConfirmResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.RegisterDto
import com.zalsafen.lantevex.account.data.datasource.api.model.ResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.SendEmailMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.UserRequestDto

class PrivacyAndAuthApiClient(
    private val privacyAndAuthApiInterface: PrivacyAndAuthApiInterface
) {

    /**
     * Unlike the other methods, this one takes a DTO the caller has already built and sends it
     * unchanged.
     */
    suspend fun sendEmailMagicLink(sendEmailMagicLinkDto: SendEmailMagicLinkDto) {
        privacyAndAuthApiInterface.sendEmailMagicLink(sendEmailMagicLinkDto).getOrThrowUnit()
    }

    suspend fun login(
        username: String,
        password: String,
    ): LoginDto {
        // The DTO is built by position, so username must stay before password; swapping the two
        // Strings would still compile.
        val dto = UserRequestDto(username, password)
        return privacyAndAuthApiInterface.login(dto).getOrThrow()
    }

    suspend fun magicLinkLogin(token: String, code: String): LoginDto {
        // The order of token and code must match LoginMagicLinkDto's parameters, because both are
        // Strings.
        val dto = LoginMagicLinkDto(token, code)
        return privacyAndAuthApiInterface.magicLinkLogin(dto).getOrThrow()
    }

    suspend fun register(
        email: String,
        password: String,
        name: String,
        lang: String,
    ): LoginDto {
        // The DTO is built by position: the order email, password, CONFIRM_PASSWORD, name, lang
        // must match RegisterDto, since swapped Strings would still compile.
        val dto = RegisterDto(email, password, CONFIRM_PASSWORD, name, lang)
        return privacyAndAuthApiInterface.registration(dto).getOrThrow()
    }

    suspend fun resetPassword(
        email: String,
        lang: String,
    ) {
        // Email comes before lang to match ResetPasswordDto; both are Strings, so a swap would
        // still compile.
        val dto = ResetPasswordDto(email, lang)
        privacyAndAuthApiInterface.resetPassword(dto).getOrThrowUnit()
    }

    suspend fun confirmResetPassword(
        resetToken: String,
        password: String,
    ) {
        // The token must come before the new password; a swap would compile silently.
        val dto = ConfirmResetPasswordDto(resetToken, password)
        privacyAndAuthApiInterface.confirmResetPassword(dto).getOrThrowUnit()
    }

    companion object {
        // Registration always sends this flag as true
        private const val CONFIRM_PASSWORD = true
    }
}
