/*
 * Koin module binding the AuthRouter interface to a router whose every navigation method returns
 * Unit without acting.
 */
package com.fenlelia.lantevex.account.presentation.instant.infrastructure.di

import com.fenlelia.lantevex.account.presentation.instant.navigation.AuthWallInstantRouterImpl
import com.zalsafen.lantevex.navigation.account.AuthRouter
import org.koin.dsl.module

val lantevexAccountInstantNavigationModule = module {
    single<AuthRouter> { AuthWallInstantRouterImpl() }
}
