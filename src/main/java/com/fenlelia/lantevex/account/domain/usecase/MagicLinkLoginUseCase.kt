/*
 * Completes a magic-link sign-in from a token and a code, then applies the returned session and
 * broadcasts the logged-in user on the event bus. The broadcast runs on the main dispatcher, and
 * its failures are logged rather than returned.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext
import timber.log.Timber

class MagicLinkLoginUseCase(
    private val accountRepository: AccountRepository,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
    private val broadcastEventBus: BroadcastEventBus
) : UseCase() {

    suspend fun execute(vToken: String, code: String): Either<Throwable, UserLogged> = execute {
        val userLogged = accountRepository.magicLinkLogin(vToken, code)

        // On success the session is applied first and the event is posted second. The same user is
        // then returned.
        userLogged.map {
            applyUserSessionUseCase.applyUserSession(it)
            sendUserLoggedEvent(it)

            it
        }

    }

    private suspend fun sendUserLoggedEvent(event: UserLogged) {
        runCatching {
            withContext(DispatchersProvider.main) {
                broadcastEventBus.postEvent(event)
            }
        }.onFailure {
            Timber.e(it, "Silenced error")
        }
    }
}
