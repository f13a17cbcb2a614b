/*
 * Wraps LinkAccountsOtpApiInterface so callers pass plain strings instead of request DTOs and get
 * each payload back through getOrThrow. The class holds no state of its own, so nothing in it
 * enforces an order among isOtpEnabled, sendOtpCode and linkAccountsOtp.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.LinkAccountsOtpRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.SendOtpCodeRequestDto
import com.fenlelia.lantevex.account.data.datasource.api.model.SendOtpCodeResponseDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto

internal class LinkAccountsOtpApiClient(
    private val linkAccountsOtpApiInterface: LinkAccountsOtpApiInterface
) {
    /**
     * The email and language code travel together in the request body, and the response DTO is
     * returned as received.
     */
    suspend fun sendOtpCode(email: String, lang: String): SendOtpCodeResponseDto {
        val dto = SendOtpCodeRequestDto(
            email = email,
            lang = lang
        )
        return linkAccountsOtpApiInterface.sendOtpCode(dto).getOrThrow()
    }

    suspend fun linkAccountsOtp(
        vToken: String,
        otp: String,
        provider: String,
        authToken: String
    ): LoginDto {
        // The arguments are positional and all four are Strings, so their order must match the
        // LinkAccountsOtpRequestDto constructor; a swap would still compile.
        val dto = LinkAccountsOtpRequestDto(vToken, otp, provider, authToken)
        return linkAccountsOtpApiInterface.linkAccountsOtp(dto).getOrThrow()
    }

    suspend fun isOtpEnabled(email: String): Boolean {
        return linkAccountsOtpApiInterface.isOtpEnabled(email).getOrThrow()
    }
}
