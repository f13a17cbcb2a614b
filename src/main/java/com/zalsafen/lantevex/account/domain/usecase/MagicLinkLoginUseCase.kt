/*
 * Completes a login from a token and a code. On a Right result it applies the user session, posts
 * the logged user on the broadcast bus, and then returns the repository result as it came.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.user.domain.model.UserLogged
import kotlinx.coroutines.withContext
import timber.log.Timber

class MagicLinkLoginUseCase(
    private val accountRepository: AccountRepository,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
    private val broadcastEventBus: BroadcastEventBus
) : UseCase() {

    suspend fun execute(vToken: String, code: String): Either<Throwable, UserLogged> =
        execute {
            val result = accountRepository.magicLinkLogin(vToken, code)
            if (result.isRight()) {
                // The cast cannot fail because isRight was checked just above.
                val userLogged = (result as Either.Right).value
                applyUserSessionUseCase.applyUserSession(userLogged)
                sendUserLoggedEvent(userLogged)
            }
            result
        }

    /**
     * Posting runs on the main dispatcher. Any failure is logged and swallowed, so a bus error
     * never changes the login result returned by execute.
     */
    private suspend fun sendUserLoggedEvent(userLogged: UserLogged) {
        runCatching {
            withContext(DispatchersProvider.main) {
                broadcastEventBus.postEvent(userLogged)
            }
        }.onFailure { Timber.e(it, "Silenced error") }
    }
}
