/*
 * Signs a user in with a third-party provider token and turns the outcome into an Either. On
 * success, the login response's token and user id drive a second request for the extended user,
 * and both are mapped into a UserLogged. On failure, known 403 and 409 reasons are converted into
 * domain exceptions that carry the data the server returned. Every error except cancellation then
 * passes through AccountResponseErrorHandler before becoming Left.
 */
package com.fenlelia.lantevex.account.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.account.data.datasource.api.SocialAuthenticationApiClient
import com.fenlelia.lantevex.account.data.mapper.LoginDtoUserLoggedMapper
import com.fenlelia.lantevex.account.domain.exceptions.AccountDisabledErrorThrowable
import com.fenlelia.lantevex.account.domain.exceptions.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.exceptions.EntityExistsConflictException
import com.fenlelia.lantevex.account.domain.model.mapper.AccountResponseErrorHandler
import com.fenlelia.lantevex.account.domain.repository.SocialAuthenticationRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reason codes are compared against the API error's reason in the catch block. Any other reason
 * leaves the API error unchanged.
 */
private const val ENTITY_EXISTS_CONFLICT = "ENTITY_EXISTS_CONFLICT"
private const val ACCOUNT_PENDING_REGISTRATION = "ACCOUNT_PENDING_REGISTRATION"
private const val ACCOUNT_DISABLED = "ACCOUNT_DISABLED"

internal class SocialAuthenticationRepositoryImpl(
    private val socialAuthenticationApiClient: SocialAuthenticationApiClient,
    private val userApiClient: UserApiClient,
    private val loginDtoUserLoggedMapper: LoginDtoUserLoggedMapper,
) : SocialAuthenticationRepository {

    override suspend fun socialLogin(
        provider: String,
        authToken: String
    ): Either<Throwable, UserLogged> = try {
        socialAuthenticationApiClient.socialLogin(provider, authToken)
            .let {
                // The extended-user request uses the token and user id from the login response,
                // not the authToken argument.
                val extendedUser = userApiClient.getUserExtended(
                    authToken = it.authenticationToken,
                    userId = it.user.userId
                )
                loginDtoUserLoggedMapper.map(it, extendedUser)
            }.right()
    } catch (throwable: Throwable) {
        // Cancellation is rethrown before any mapping, so it never ends up as a Left.
        if (throwable is CancellationException) throw throwable
        val error = when (throwable) {
            is ApiError.ClientError4XX.ForbiddenError -> when (throwable.reason) {
                // The error's data map supplies uid, regToken and isNewUser. A missing uid or
                // regToken becomes an empty string, and a missing isNewUser falls back to the
                // default of toBooleanOrDefault.
                ACCOUNT_PENDING_REGISTRATION -> AccountPendingRegistrationException(
                    uid = throwable.errorApiModel.data?.get("uid") ?: "",
                    regToken = throwable.errorApiModel.data?.get("regToken") ?: "",
                    isNewUser = throwable.errorApiModel.data?.get("isNewUser").toBooleanOrDefault()
                )
                // A disabled account drops the API error's details and becomes a plain domain
                // throwable.
                ACCOUNT_DISABLED -> AccountDisabledErrorThrowable()
                else -> throwable
            }
            is ApiError.ClientError4XX.ConflictError -> {
                when (throwable.reason) {
                    // getOrElse returns the caught exception itself. A conflict with incomplete
                    // data therefore yields that exception, rather than the original
                    // ConflictError.
                    ENTITY_EXISTS_CONFLICT -> runCatching {
                        // These checks run inside the catch block; a missing or non-String
                        // value becomes the error that is returned as Left.
                        val email = throwable.data["email"]
                            ?: throw IllegalStateException("email was not returned")
                        val providerReturned = throwable.data["provider"]
                            ?: throw IllegalStateException("provider was not returned")
                        val authTokenReturned = throwable.data["authToken"]
                            ?: throw IllegalStateException("authToken was not returned")
                        // The provider and token here come from the server's data, not from the
                        // provider and authToken arguments of socialLogin.
                        EntityExistsConflictException(email, providerReturned, authTokenReturned)
                    }.getOrElse { it }
                    else -> throwable
                }
            }
            else -> throwable
        }.let {
            // Every branch goes through the handler, including the domain exceptions built above
            // and unmatched API errors. The Left holds whatever the handler returns for each one.
            AccountResponseErrorHandler.createApiGatewayLoginThrowable(it)
        }

        error.left()
    }
}
