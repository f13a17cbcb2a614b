/*
 * Registers Koin singletons that bind the commuting-time launcher and router interfaces to their
 * instant-app implementations, so every consumer gets one shared instance.
 */
package com.fenlelia.lantevex.commutingtime.presentation.instant.infrastructure.di

import com.fenlelia.lantevex.commutingtime.presentation.instant.navigation.CommutingTimeInstantLauncherImpl
import com.fenlelia.lantevex.commutingtime.presentation.instant.navigation.CommutingTimeInstantRouterImpl
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeRouter
import org.koin.dsl.module

val commutingTimeInstantNavigationModule = module {

    // Koin builds this instance on first request and reuses it afterwards.
    single<CommutingTimeLauncher> {
        CommutingTimeInstantLauncherImpl()
    }

    single<CommutingTimeRouter> {
        CommutingTimeInstantRouterImpl()
    }
}
