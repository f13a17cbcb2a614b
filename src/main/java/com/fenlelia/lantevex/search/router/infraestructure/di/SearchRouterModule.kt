package com.fenlelia.lantevex.search.router.infraestructure.di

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
}
