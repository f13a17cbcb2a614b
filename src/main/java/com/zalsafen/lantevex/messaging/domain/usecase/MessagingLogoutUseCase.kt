/*
 * Passes a logout for one user id straight to the library's Logout use case, adding no behavior of
 * its own.
 */
package com.zalsafen.lantevex.messaging.domain.usecase

import com.fenlelia.messaging.core.common.data.usecase.Logout
import com.fenlelia.realestate.core.OpenClassOnDebug

@OpenClassOnDebug
class MessagingLogoutUseCase(private val logoutUseCase: Logout) {

    fun logout(userId: String) {
        logoutUseCase.logout(userId)
    }
}
