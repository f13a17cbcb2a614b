/*
 * Signs a user in through a social provider, or by linking a social identity to an existing login.
 * Both paths run in the same order: call the social API, use the returned token and user id to
 * fetch the extended user, then map both into UserLogged. Any failure except coroutine
 * cancellation is returned as Left after AccountResponseErrorHandler converts it, so callers
 * receive an Either instead of an exception.
 */
package com.zalsafen.lantevex.account.data.repository

import arrow.core.Either
import kotlin.coroutines.cancellation.CancellationException
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.account.data.datasource.api.AccountSocialApiClient
import com.zalsafen.lantevex.account.data.datasource.api.model.LinkAccountsRequestDto
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.LoginDtoUserLoggedMapper
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.SocialLoginDomainRequestMapper
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.account.data.repository.exception.LoginIdentifierExistsException
import com.fenlelia.lantevex.account.domain.model.SocialLoginDomainModel
import com.zalsafen.lantevex.account.linkaccounts.domain.model.LinkAccountsRequestDomainModel
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import com.zalsafen.lantevex.user.domain.model.UserLogged

class AccountSocialRepository(
    private val accountSocialApiClient: AccountSocialApiClient,
    private val userApiClient: UserApiClient,
    private val loginDtoUserLoggedMapper: LoginDtoUserLoggedMapper,
    private val socialLoginDomainRequestMapper: SocialLoginDomainRequestMapper
) {

    /**
     * A failure in any step, including either mapper, jumps to the catch block, so no partially
     * built user is ever returned.
     */
    suspend fun socialAuthentication(socialLoginDomainModel: SocialLoginDomainModel): Either<Throwable, UserLogged> =
        try {
            val loginDto = accountSocialApiClient.socialAuthentication(
                socialLoginDomainRequestMapper.map(
                    socialLoginDomainModel
                )
            )
            // The extended-user call needs the token and user id from this login response, so it
            // cannot start before the social call finishes.
            val userExtended =
                userApiClient.getUserExtended(loginDto.authenticationToken, loginDto.user.userId)
            val userLogged = loginDtoUserLoggedMapper.map(loginDto, userExtended)
            Either.Right(userLogged)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops, instead of the cancellation
            // being turned into a Left.
            if (throwable is CancellationException) throw throwable
            // Conflict responses carry the data needed to continue registration or link accounts
            val error = if (throwable is ApiError.ClientError4XX.ConflictError) {
                // Any other reason keeps the original error. If a needed data key is missing,
                // checkNotNull throws IllegalStateException; if its value is not a String, the
                // cast throws ClassCastException. Either one is thrown from inside the catch block
                // and escapes the Either.
                when (throwable.reason) {
                    "AccountPendingRegistration" -> AccountPendingRegistrationException(
                        checkNotNull(throwable.data["uId"] as String?) { "uId was not returned" },
                        checkNotNull(throwable.data["regToken"] as String?) { "regToken was not returned" }
                    )
                    "LoginIdentifierExists" -> LoginIdentifierExistsException(
                        checkNotNull(throwable.data["loginId"] as String?) { "loginId was not returned" },
                        checkNotNull(throwable.data["regToken"] as String?) { "regToken was not returned" }
                    )
                    else -> throwable
                }
            } else {
                throwable
            }
            // The translated conflict exceptions and all other errors go through the same handler
            // before being wrapped.
            Either.Left(AccountResponseErrorHandler.createApiGatewayLoginThrowable(error))
        }

    /**
     * The password comes in separately from the domain request and is joined with its loginId and
     * regToken only when the DTO is built.
     */
    suspend fun linkAccounts(
        apiRequest: LinkAccountsRequestDomainModel,
        password: String
    ): Either<Throwable, UserLogged> =
        try {
            val loginDto =
                accountSocialApiClient.linkAccounts(apiRequest.toDto(password))
            val userExtended =
                userApiClient.getUserExtended(loginDto.authenticationToken, loginDto.user.userId)
            val userLogged =
                loginDtoUserLoggedMapper.map(loginDto, userExtended)
            Either.Right(userLogged)
        } catch (throwable: Throwable) {
            // Unlike socialAuthentication, conflict reasons are not translated here, so the
            // handler receives the error exactly as thrown.
            if (throwable is CancellationException) throw throwable
            Either.Left(AccountResponseErrorHandler.createApiGatewayLoginThrowable(throwable))
        }

    private fun LinkAccountsRequestDomainModel.toDto(password: String): LinkAccountsRequestDto =
        LinkAccountsRequestDto(loginId, regToken, password)
}
