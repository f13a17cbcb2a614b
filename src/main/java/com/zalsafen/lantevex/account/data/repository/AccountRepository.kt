/*
 * Logs a user out through the API client and wraps the result in an Either, clearing cached user
 * data only when the call returns normally.
 */
package com.zalsafen.lantevex.account.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLogoutException
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.account.data.datasource.api.AccountApiClient
import kotlin.coroutines.cancellation.CancellationException

@Deprecated("")
class AccountRepository(
    private val userCache: UserCache,
    private val accountApiClient: AccountApiClient
) {

    suspend fun logout(userId: String): Either<InvalidLogoutException, Boolean> =
        try {
            // The cache is cleared only after logout returns without throwing, and the API result
            // is passed on unchanged as Right. If clearUserData throws, the result is Left.
            accountApiClient.logout(userId)
                .also { userCache.clearUserData() }
                .let { Either.Right(it) }
        } catch (exception: CancellationException) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of turning it
            // into a Left.
            throw exception
        } catch (exception: Throwable) {
            // Every other throwable maps to InvalidLogoutException, and the original cause is not kept.
            Either.Left(InvalidLogoutException())
        }
}
