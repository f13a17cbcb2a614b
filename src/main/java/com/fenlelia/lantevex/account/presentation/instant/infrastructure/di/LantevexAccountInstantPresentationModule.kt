/*
 * Koin module resolving AuthRouter and AuthenticationWallViewModel to implementations whose
 * methods do nothing.
 */
package com.fenlelia.lantevex.account.presentation.instant.infrastructure.di

import com.fenlelia.lantevex.account.presentation.instant.navigation.AuthWallInstantRouterImpl
import com.fenlelia.lantevex.account.presentation.instant.viewmodel.AuthenticationWallInstantViewModel
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import org.koin.dsl.module

val lantevexAccountInstantPresentationModule = module {
    single<AuthRouter> { AuthWallInstantRouterImpl() }
    // factory builds a new view model for each request, while single keeps one router per
    // container.
    factory<AuthenticationWallViewModel> { AuthenticationWallInstantViewModel() }
}
