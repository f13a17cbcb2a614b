/*
 * Wires the commuting-time navigation for the installed app. One CommutingTimeImpl is shared under
 * two interface types, and a router is built for each caller.
 */
package com.fenlelia.lantevex.commutingtime.presentation.di

import android.app.Activity
import com.fenlelia.lantevex.commutingtime.presentation.navigation.CommutingTimeImpl
import com.fenlelia.lantevex.commutingtime.presentation.navigation.CommutingTimeRouterImpl
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeRouter
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * binds registers the single under both CommutingTimeLauncher and DeepLinkLauncher, so both types
 * return the same instance.
 */
val commutingTimeInstalledNavigationModule: Module = module {

    // The commuting-time search, opened from the map and from its link.
    single { CommutingTimeImpl() } binds arrayOf(CommutingTimeLauncher::class, DeepLinkLauncher::class)

    // The caller passes its Activity with parametersOf. The settings launcher and the map
    // navigation are resolved from the graph on each build.
    factory<CommutingTimeRouter> { (activity: Activity) ->
        CommutingTimeRouterImpl(
            activity = activity,
            settingsLauncher = get(),
            mapNavigation = get(),
        )
    }
}
