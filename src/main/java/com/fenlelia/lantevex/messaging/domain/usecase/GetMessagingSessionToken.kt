/*
 * Supplies the Stream chat client with a user token by reading the current user, then asking
 * SessionTokenRepository for that user's token. A failed fetch, a user that is not UserLogged, or
 * any thrown error each yields an empty string rather than propagating.
 */
package com.fenlelia.lantevex.messaging.domain.usecase

import com.fenlelia.lantevex.messaging.domain.repository.SessionTokenRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.base.throwable.InitializationFailedThrowable
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import io.getstream.chat.android.client.token.TokenProvider
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class GetMessagingSessionToken(
    private val sessionTokenRepository: SessionTokenRepository,
    private val userDataRepository: UserDataRepository,
) : TokenProvider {

    /**
     * runBlocking bridges the non-suspending TokenProvider call to the suspend repositories,
     * blocking the caller's thread until the io work ends.
     */
    override fun loadToken(): String = runBlocking(DispatchersProvider.io) {
        try {
            val user = userDataRepository.getUserData()
            if (user is UserLogged) {
                sessionTokenRepository.fetchSessionToken(user.userId)
                    .fold(
                        { "" },
                        { token -> token }
                    )
            } else {
                ""
            }
        } catch (e: Throwable) {
            // The error is logged wrapped in InitializationFailedThrowable and not rethrown.
            Timber.e(
                InitializationFailedThrowable("Unexpected error initializing messaging", e),
                "Unexpected error initializing messaging"
            )
            ""
        }
    }
}
