/*
 * Wraps the account-linking OTP endpoints so that each call returns an Arrow Either instead of
 * throwing: the API client's result becomes Right and a caught throwable becomes Left. Linking is
 * a two-step chain. The link response supplies the token and user id for a second request that
 * fetches the extended user, and both results are merged into a UserLogged.
 */
package com.fenlelia.lantevex.account.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.account.data.datasource.api.LinkAccountsOtpApiClient
import com.fenlelia.lantevex.account.data.mapper.LoginDtoUserLoggedMapper
import com.fenlelia.lantevex.account.data.mapper.SendOtpDtoDomainMapper
import com.fenlelia.lantevex.account.domain.model.SendOtpDomainModel
import com.fenlelia.lantevex.account.domain.model.mapper.AccountResponseErrorHandler
import com.fenlelia.lantevex.account.domain.repository.LinkAccountsOtpRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import kotlin.coroutines.cancellation.CancellationException

internal class LinkAccountsOtpRepositoryImpl(
    private val linkAccountsOtpApiClient: LinkAccountsOtpApiClient,
    private val sendOtpDtoDomainMapper: SendOtpDtoDomainMapper,
    private val userApiClient: UserApiClient,
    private val loginDtoUserLoggedMapper: LoginDtoUserLoggedMapper
) : LinkAccountsOtpRepository {

    override suspend fun sendOtp(email: String, lang: String): Either<Throwable, SendOtpDomainModel> = try {
        linkAccountsOtpApiClient.sendOtpCode(email, lang).let {
            // The DTO is mapped to the domain model inside the try, so a mapper failure is caught
            // the same way as a network failure.
            sendOtpDtoDomainMapper.map(it).right()
        }
    } catch (throwable: Throwable) {
        // Errors pass through AccountResponseErrorHandler before wrapping, whereas the other two
        // methods here return the caught throwable unchanged.
        val error = AccountResponseErrorHandler.createApiGatewayLoginThrowable(throwable)
        error.left()
    }

    override suspend fun linkAccountsOtp(
        vToken: String,
        otp: String,
        provider: String,
        authToken: String): Either<Throwable, UserLogged> = try {
        linkAccountsOtpApiClient.linkAccountsOtp(
            vToken,
            otp,
            provider,
            authToken
        ).let {
            // Uses the token and user id from the link response, not the authToken argument passed
            // in.
            val extendedUser = userApiClient.getUserExtended(
                authToken = it.authenticationToken,
                userId = it.user.userId
            )
            loginDtoUserLoggedMapper.map(it, extendedUser)
        }.right()
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the coroutine stops, instead of being reported as a Left
        // failure.
        if (throwable is CancellationException) throw throwable
        throwable.left()
    }

    override suspend fun isOtpEnabled(email: String): Either<Throwable, Boolean> = try {
        // The boolean from the API is returned without mapping.
        linkAccountsOtpApiClient.isOtpEnabled(email).right()
    } catch (throwable: Throwable) {
        throwable.left()
    }
}
