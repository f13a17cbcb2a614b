/*
 * On display, migrates the user id if needed and only then shows the consents. Both steps run in
 * one coroutine, which keeps that order.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.consents.ui.view.ConsentsView
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase

class PropertiesRedirectPresenter(
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val migrateUserIdIfNeededUseCase: MigrateUserIdIfNeededUseCase
) : BaseCoroutinesPresenter<BasePresenter.View>() {

    fun onViewShown() {
        launch {
            migrateUserIdIfNeededUseCase.migrateUserIfNeeded()
            // The view is cast to ConsentsView?, so a non-null view that does not implement
            // ConsentsView throws ClassCastException.
            consentsPresenterDelegate.showConsents(view as ConsentsView?)
        }
    }

}
