/*
 * Registers the instant properties UI navigation in a Koin module: one shared list navigation, and
 * a deeplink navigator built from a Context the caller supplies.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.navigation.properties.PropertiesDeeplinkNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.ui.PropertiesDeeplinkInstantNavigator
import com.zalsafen.lantevex.properties.view.navigator.PropertiesListNavigationImpl
import org.koin.dsl.module

val propertiesUiInstantNavigationModule = module {
    // As a single, every consumer of PropertiesListNavigation, including the deeplink navigator
    // below, gets the same instance.
    single { PropertiesListNavigationImpl() as PropertiesListNavigation }
    // As a factory, each request builds a new navigator. Callers must pass the Context as a
    // parameter. PropertySingleDetailNavigation is not declared here, so another loaded module
    // must provide it.
    factory { (context: Context) ->
        PropertiesDeeplinkInstantNavigator(
            context,
            get<PropertiesListNavigation>(),
            get<PropertySingleDetailNavigation>(),
        ) as PropertiesDeeplinkNavigator
    }
}
