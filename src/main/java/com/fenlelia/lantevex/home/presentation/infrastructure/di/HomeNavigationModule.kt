package com.fenlelia.lantevex.home.presentation.infrastructure.di

import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.home.presentation.navigation.HomeLauncherImpl
import com.fenlelia.lantevex.home.router.HomeLauncher
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import com.zalsafen.lantevex.navigation.home.HomeNavigation

val homeNavigationModule: Module = module {

    // Home takes the home links and opens first on an empty back stack (see MainRouterImpl).
    // Callers that still ask for the older HomeNavigation get the same launcher of the current home.
    single { HomeLauncherImpl() } binds arrayOf(HomeLauncher::class, DeepLinkLauncher::class, HomeNavigation::class)
}
