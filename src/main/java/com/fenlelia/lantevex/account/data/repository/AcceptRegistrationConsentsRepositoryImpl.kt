/*
 * Finishes a registration by accepting its consents and then fetching the extended user with the
 * token and user id that the consent call returns. The two results are mapped together into a
 * UserLogged. Any failure becomes a Left through the login variant of the error handler, except
 * coroutine cancellation.
 */
package com.fenlelia.lantevex.account.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.account.data.datasource.api.AcceptRegistrationConsentsApiClient
import com.fenlelia.lantevex.account.data.mapper.LoginDtoUserLoggedMapper
import com.fenlelia.lantevex.account.domain.model.mapper.AccountResponseErrorHandler
import com.fenlelia.lantevex.account.domain.repository.AcceptRegistrationConsentsRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import kotlin.coroutines.cancellation.CancellationException

class AcceptRegistrationConsentsRepositoryImpl(
    private val acceptRegistrationConsentsApiClient: AcceptRegistrationConsentsApiClient,
    private val userApiClient: UserApiClient
) : AcceptRegistrationConsentsRepository {

    override suspend fun acceptRegistrationConsents(uId: String, regToken: String): Either<Throwable, UserLogged> =
        try {
            val acceptSessionDto = acceptRegistrationConsentsApiClient.acceptRegistrationConsents(uId, regToken)
            // This call depends on the session returned above, so the two requests must run one
            // after the other.
            val userExtendedDto = userApiClient.getUserExtended(
                acceptSessionDto.authenticationToken,
                acceptSessionDto.user.userId
            )
            LoginDtoUserLoggedMapper.map(acceptSessionDto, userExtendedDto).right()
        } catch (throwable: Throwable) {
            // Rethrown before wrapping so that a cancelled coroutine stops instead of carrying on
            // with a Left value.
            if (throwable is CancellationException) throw throwable
            AccountResponseErrorHandler.createApiGatewayLoginThrowable(throwable).left()
        }
}
