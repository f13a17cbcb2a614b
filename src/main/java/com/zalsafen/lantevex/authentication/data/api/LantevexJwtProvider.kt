/*
 * Gives the auth client a JWT synchronously: it loads the current user, requests a token only for
 * a logged-in user with a non-empty id, and returns null in every other case.
 */
package com.zalsafen.lantevex.authentication.data.api

import arrow.core.Either
import com.fenlelia.android.authclient.JwtProvider
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.authentication.domain.usecase.GetAuthJwtUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import kotlinx.coroutines.runBlocking

class LantevexJwtProvider(
    private val getUserUseCase: GetUserUseCase,
    private val getAuthJwtUseCase: GetAuthJwtUseCase,
) : JwtProvider {

    @Throws(InterruptedException::class)
    override fun obtainJwtToken(): String? {
        // runBlocking lets the synchronous JwtProvider call the suspend use cases, blocking the
        // calling thread until both finish.
        return runBlocking {
            val user = getUserUseCase.getUser()
            if (user is UserLogged && user.userUId.isNotEmpty()) {
                // A Left result becomes null, so a failed request looks the same to the caller as
                // having no user.
                getAuthJwtUseCase.execute(user.userUId)
                    .fold(
                        ifRight = { it },
                        ifLeft = { null }
                    )
            } else {
                null
            }
        }
    }
}
