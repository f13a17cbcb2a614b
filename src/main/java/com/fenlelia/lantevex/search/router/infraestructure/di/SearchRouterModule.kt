package com.fenlelia.lantevex.search.router.infraestructure.di

import com.fenlelia.realestate.router.SettingsLauncher
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * A factory, so each resolution builds a new router and registers its launchers on the passed
 * activity again.
 */
val searchRouterModule = module {
    // The activity and the result callback are looked up by type among the factory parameters
    factory { params ->
        SearchRouter(
            activity = params.get(),
            suggestNavigation = get(),
            homeLauncher = get(),
            propertiesListNavigation = get(),
            aiSearchLauncher = get(),
            commutingTimeLauncher = get(),
            onNavigationResult = params.get(),
            filterLauncher = get(),
            settingsLauncher = get(),
        )
    }

    // The routers' "settings" is the app's page in the system settings, where a denied permission
    // is granted.
    factory<SettingsLauncher> {
        SettingsLauncher { context -> get<AndroidNavigator> { parametersOf(context) }.openAppSettings() }
    }
}
