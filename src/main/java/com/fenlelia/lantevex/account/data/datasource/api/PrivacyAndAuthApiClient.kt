/*
 * Exposes account actions as suspend calls: password or magic-link sign-in, registration, password
 * reset and change, profile rename, email checks and validation, deletion, and extended profile
 * lookup. Callers pass plain strings, which are packed into request objects and sent through the
 * injected PrivacyAndAuthApiInterface, and the unwrapped reply is handed back. The only state is
 * that interface, so the calls are independent and this class enforces no order between them.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.EmailValidationRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.UpdateUserProfileRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.UserExistsDto
import com.fenlelia.lantevex.account.data.datasource.api.model.UserRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.ValidationEmailTokenRequestDto
import com.fenlelia.lantevex.account.data.model.ExtendedUserProfileDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.zalsafen.lantevex.account.data.datasource.api.model.ConfirmResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.RegisterDto
import com.zalsafen.lantevex.account.data.datasource.api.model.ResetPasswordDto
import com.zalsafen.lantevex.account.data.datasource.api.model.SendEmailMagicLinkDto
import com.zalsafen.lantevex.account.data.datasource.api.model.UpdatePasswordDto

/**
 * Each method builds its request object and unwraps the reply with getOrThrow (getOrThrowUnit
 * for replies without a body); none of them catches what these may throw.
 */
class PrivacyAndAuthApiClient(
        private val privacyAndAuthApiInterface:
            PrivacyAndAuthApiInterface
) {

    suspend fun sendEmailMagicLink(sendEmailMagicLinkDto: SendEmailMagicLinkDto) {
        privacyAndAuthApiInterface.sendEmailMagicLink(sendEmailMagicLinkDto).getOrThrowUnit()
    }

    /**
     * The two strings go into a UserRequestDto in that order, so swapping the arguments sends the
     * password as the username.
     */
    suspend fun login(username: String, password: String): LoginDto {
        val loginDto = UserRequestDto(username, password)
        return privacyAndAuthApiInterface.login(loginDto).getOrThrow()
    }

    /**
     * Unlike login, this takes a token and a code; the reply type is the same LoginDto, so callers
     * handle both sign-in paths alike.
     */
    suspend fun magicLinkLogin(token: String, code: String): LoginDto {
        val loginDto = LoginMagicLinkDto(token, code)
        return privacyAndAuthApiInterface.magicLinkLogin(loginDto).getOrThrow()
    }

    suspend fun register(
            email: String,
            password: String,
            name: String,
            lang: String
    ): LoginDto {
        // The third constructor argument is always true here, so callers of register cannot set
        // it.
        val registerDto = RegisterDto(email, password, true, name, lang)
        return privacyAndAuthApiInterface.registration(registerDto).getOrThrow()
    }

    suspend fun resetPassword(email: String, lang: String) {
        val resetPasswordDto = ResetPasswordDto(email, lang)
        privacyAndAuthApiInterface.resetPassword(resetPasswordDto).getOrThrowUnit()
    }

    /**
     * Wrapping the call in let yields Unit, so nothing from the reply reaches the caller; a failed
     * reply surfaces only as an exception.
     */
    suspend fun confirmResetPassword(resetToken: String, password: String) {
        ConfirmResetPasswordDto(resetToken, password)
            .let { confirmResetPasswordDto ->
                privacyAndAuthApiInterface
                    .confirmResetPassword(confirmResetPasswordDto).getOrThrowUnit()
            }
    }

    /**
     * userId is sent beside the body, not inside it; the body carries only the old and new
     * passwords.
     */
    suspend fun updatePassword(userId: String, oldPassword: String, newPassword: String) {
        val updatePasswordDto = UpdatePasswordDto(oldPassword, newPassword)
        privacyAndAuthApiInterface.updatePassword(userId, updatePasswordDto).getOrThrowUnit()
    }

    suspend fun updateUserProfile(userId: String, newName: String) {
        UpdateUserProfileRequestDto(newName)
            .let { updateUserProfileRequestDto ->
                privacyAndAuthApiInterface
                    .updateUserProfile(userId, updateUserProfileRequestDto).getOrThrowUnit()
            }
    }

    /**
     * The reply object is returned unchanged, so reading whether the email exists is left to the
     * caller.
     */
    suspend fun emailExists(email: String): UserExistsDto {
        return privacyAndAuthApiInterface.emailExists(email).getOrThrow()
    }

    /**
     * The reply body is discarded and the result is always true once getOrThrow returns, so
     * callers never see false; a failure arrives as an exception instead.
     */
    suspend fun deleteUser(userId: String) = privacyAndAuthApiInterface.deleteUser(userId).getOrThrow().let { true }

    suspend fun validateEmail(token: String) {
        val validationEmailTokenRequestDto = ValidationEmailTokenRequestDto(token)
        privacyAndAuthApiInterface.validateEmail(validationEmailTokenRequestDto).getOrThrowUnit()
    }

    /**
     * legacyId is sent beside the body, and the body carries only the language.
     */
    suspend fun sendValidationEmail(legacyId: String, lang: String) {
        val request = EmailValidationRequestDto(lang)
        privacyAndAuthApiInterface.sendValidationEmail(legacyId, request).getOrThrowUnit()
    }
    /**
     * Returns the profile reply unchanged, with no mapping or caching in this class.
     */
    suspend fun getExtendedUserProfile(userId: String): ExtendedUserProfileDto {
        return privacyAndAuthApiInterface.getExtendedUserProfile(userId).getOrThrow()
    }
}
