/*
 * Registers Koin factories that bind the properties-screen navigator interfaces to instant-app
 * implementations. Each definition receives its Activity or Context as an injection parameter and
 * pulls every other constructor argument from the graph, so a caller must supply that parameter
 * through parametersOf when resolving. Because these are factories, each request builds a fresh
 * navigator tied to the calling screen.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context

import androidx.activity.ComponentActivity

import com.zalsafen.lantevex.instantapp.view.navigator.PropertiesInstantNavigator
import com.zalsafen.lantevex.instantapp.view.navigator.PropertiesNoResultsInstantNavigator
import com.zalsafen.lantevex.instantapp.view.navigator.PropertiesToolbarInstantNavigator
import com.zalsafen.lantevex.instantapp.view.navigator.PropertyRecommendationsInstantNavigator
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.properties.PropertiesDeeplinkNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.ui.PropertiesDeeplinkInstantNavigator

import org.koin.dsl.module

val propertiesInstantNavigationModule = module {
    // The destructured parameter is read as ComponentActivity, so resolving this binding with an
    // Activity that is not a ComponentActivity fails at injection time.
    factory<PropertiesNavigator> { (activity: ComponentActivity) ->
        PropertiesInstantNavigator(
            activity,
            get<PropertySingleDetailNavigation>(),
            get(),
            get<ContactLauncher>()
        )
    }
    // Each untyped get() takes its type from the matching constructor parameter, so reordering
    // these arguments changes which types are requested.
    factory<PropertiesToolbarNavigator> { (activity: Activity) ->
        PropertiesToolbarInstantNavigator(
            get(),
            get(),
            get(),
            activity,
            get(),
            get()
        )
    }
    factory<PropertiesNoResultsNavigator> { (activity: Activity) ->
        PropertiesNoResultsInstantNavigator(
            activity,
            get(),
            get()
        )
    }
    factory<PropertiesDeeplinkNavigator> { (context: Context) ->
        PropertiesDeeplinkInstantNavigator(
            context,
            get(),
            get()
        )
    }
    // Bound to the concrete class rather than to an interface, so callers must request this exact
    // type.
    factory<PropertyRecommendationsInstantNavigator> { (activity: Activity) ->
        PropertyRecommendationsInstantNavigator(
            activity,
            get(),
            get(),
            get()
        )
    }
}
