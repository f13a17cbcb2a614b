package com.fenlelia.lantevex.home.presentation.infrastructure.di

import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.home.presentation.navigation.HomeLauncherImpl
import com.fenlelia.lantevex.home.router.HomeLauncher
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import com.zalsafen.lantevex.home.infrastructure.di.homeNavigationModule as homeNavigationBaseModule

val homeNavigationModule: Module = module {

    // Home takes the home links and opens first on an empty back stack (see MainRouterImpl).
    single { HomeLauncherImpl() } binds arrayOf(HomeLauncher::class, DeepLinkLauncher::class)

    // Callers that still ask for HomeNavigation get the navigation of the base home module.
    includes(homeNavigationBaseModule)
}
