/*
 * Provides the alert-matches list navigation in two forms. One DemandMatchesListNavigation
 * instance is shared app-wide. A DemandMatchesListNavigator is built per caller from its activity
 * and a result callback. The navigator pulls ten other navigations and launchers from the graph,
 * and each one must be registered in a loaded module or resolution throws.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesListNavigationImpl
import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesListNavigatorImpl
import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesNavigationResult
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigation
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import org.koin.core.module.Module
import org.koin.dsl.module

val alertsMatchesNavigationPresentationModule: Module = module {

    // A single, so every caller gets the same instance; it takes no arguments and holds no
    // activity.
    single<DemandMatchesListNavigation> { DemandMatchesListNavigationImpl() }

    // Callers pass their activity and the callback that takes the results of what it opens.
    factory<DemandMatchesListNavigator> { (activity: ComponentActivity, onNavigationResult: (DemandMatchesNavigationResult) -> Unit) ->
        DemandMatchesListNavigatorImpl(
            favoriteAssignationNavigation = get(),
            favoriteNewAssignationNavigation = get(),
            activity = activity,
            propertiesListNavigation = get(),
            demandsNavigation = get(),
            propertySingleDetailNavigation = get(),
            alertsFrequencyConfigurationNavigation = get(),
            shareLauncher = get(),
            contactLauncher = get(),
            callPhoneLauncher = get(),
            externalUrlContactNavigation = get(),
            onNavigationResult = onNavigationResult,
        )
    }
}
