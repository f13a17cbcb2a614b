/*
 * Registers a Koin module whose factories build navigators from a caller-supplied Context plus
 * navigation dependencies resolved from the container. Being factories, they create a new
 * navigator on every resolution, so each caller gets one bound to its own Context.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.pelvoria.lantevex.v5.property.ui.navigator.PropertyDetailNavigatorImpl
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.recommender.ui.navigator.PropertyRecommendationsNavigator
import org.koin.dsl.module

val propertyInstalledNavigationModule = module {
    // The Context is passed as the first injection parameter by the caller
    factory<PropertyDetailNavigator> { (context: Context) ->
        PropertyDetailNavigatorImpl(
            context,
            get<PropertiesListNavigation>(),
            get<PropertyDetailNavigation>()
        )
    }
    // No explicit type is given, so this binding is registered under the concrete
    // PropertyRecommendationsNavigator class and must be requested by that class, with the Context
    // as a parameter.
    factory { (context: Context) ->
        PropertyRecommendationsNavigator(
            context,
            get<PropertySingleDetailNavigation>()
        )
    }
}
