/*
 * Logs the user out inside the base use case's execute block and calls the given action in both
 * the failure and success branches of the result. Showing the login screen is handed to the auth
 * router.
 */
package com.zalsafen.lantevex.account.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.navigation.account.AuthRouter

class UnLockerServiceInstalled(
    private val logoutUseCase: LogoutUseCase,
    private val authRouter: AuthRouter,
): UseCase(), UnLockerService {

    override suspend fun logout(afterLogoutAction:() -> Unit) {
        execute {
            logoutUseCase.logout().fold({
                afterLogoutAction()
            }, {
                afterLogoutAction()
            })
        }
    }

    override fun showLogin() {
        authRouter.showLogin()
    }
}
