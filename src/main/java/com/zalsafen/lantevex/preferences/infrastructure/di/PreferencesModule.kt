/*
 * Koin module that wires the disconnect presenter to logout, logged-user lookup and a shared
 * tracker.
 */
package com.zalsafen.lantevex.preferences.infrastructure.di

import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.preferences.presenter.DisconnectPresenter
import com.zalsafen.lantevex.preferences.view.ui.tracker.DisconnectTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import org.koin.dsl.module

val preferencesModule = module {
    single { DisconnectTracker(get<TaggingPlanTracker>()) }
    // A factory, so each lookup builds a new presenter, yet every presenter gets the one tracker
    // declared above.
    factory { DisconnectPresenter(get<LogoutUseCase>(), get<GetUserLoggedUseCase>(), get<DisconnectTracker>()) }
}
