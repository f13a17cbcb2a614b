/*
 * Signs the user out inside a coroutine launched by the presenter, and reports any failure to the
 * attached view.
 */
package com.zalsafen.lantevex.preferences.presenter

import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.preferences.view.ui.tracker.DisconnectTracker
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class DisconnectPresenter(
    private val logoutUseCase: LogoutUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val tracker: DisconnectTracker
) : BaseCoroutinesPresenter<DisconnectView>() {

    fun onDisconnect(onDisconnect: () -> Unit) {
        launch {
            try {
                // Fetched before logout so the id and name are still available for the sign-out
                // tracking.
                val userLogged = getUserLoggedUseCase.getUserLogged()
                logoutUseCase.logout()
                tracker.trackUserSignedOut(
                    userLogged.userId,
                    userLogged.userName
                )
                // Runs only if every step above succeeded; any throw skips it and calls
                // disconnectError instead.
                onDisconnect()
            } catch (exception: Throwable) {
                view?.disconnectError()
            }
        }
    }

}
