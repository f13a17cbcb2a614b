/*
 * Signs the current user out by reading the logged user, logging out, and then tracking the
 * sign-out with that user's id and name.
 */
package com.zalsafen.lantevex.account.view.presenter

import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.account.view.tracker.DisconnectTracker
import com.zalsafen.lantevex.account.view.ui.DisconnectView
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.user.domain.usecase.GetUserLoggedUseCase

class DisconnectPresenter(private val logoutUseCase: LogoutUseCase, private val getUserLoggedUseCase: GetUserLoggedUseCase, private val tracker: DisconnectTracker) : BaseRxPresenter<DisconnectView>() {

    fun onDisconnect(onDisconnect: () -> Unit) {
        // Tracking sits inside flatMapCompletable, so it fires only when logout completes; an
        // error from either step reaches doOnError and the view's disconnectError.
        val completable = getUserLoggedUseCase.getUserLoggedRx()
                .flatMapCompletable { userLogged ->
                    logoutUseCase.logoutRx()
                            .doOnComplete { tracker.trackUserSignedOut(userLogged.userId, userLogged.userName) }
                }
                .doOnError { view?.disconnectError() }

        execute(completable, onDisconnect)
    }
}
