/*
 * Implements the logout contract by calling the logout use case inside the execute block that
 * UseCase provides, and passes login display to the router. Success and failure of logout both
 * lead to the same callback, so the callback cannot tell the caller which one happened.
 */
package com.zalsafen.lantevex.account.domain.service

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.navigation.account.AuthRouter

class UnLockerServiceImpl(
    private val logoutUseCase: LogoutUseCase,
    private val authRouter: AuthRouter
) : UseCase(), UnLockerService {

    override suspend fun logout(afterLogoutAction: (() -> Unit)) {
        execute {
            // Each inner when has only an else arm, so the Right value and the Left error are read
            // but never change what runs.
            when (val either = logoutUseCase.logout()) {
                is Either.Right -> {
                    when (either.value) {
                        else -> {
                            afterLogoutAction()
                        }
                    }
                }
                is Either.Left -> {
                    when (val value = either.value) {
                        else -> {
                            afterLogoutAction()
                        }
                    }
                }
            }
        }
    }

    override fun showLogin() {
        authRouter.showLogin()
    }

}
