/*
 * Registers Koin factories for navigators tied to a screen, so each request builds a new instance.
 * The lifecycle owner or activity arrives as a parameter at resolution time. The navigation
 * collaborators are resolved from the container, so they have to be defined in a loaded module or
 * get throws.
 */
package com.zalsafen.lantevex.navigation.infrastructure.di

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.navigation.NavigationForResultObserver
import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val navigationResultModule = module {
    // Callers supply the owner through parametersOf; the destructured parameter is read by
    // position.
    factory { (lifecycleOwner: LifecycleOwner) ->
        NavigationForResultObserver(lifecycleOwner)
    }
    factoryOf(::PropertyAssessmentNavigation)
    // This navigator receives all three navigations, while the suggest navigator below omits
    // SuggestNavigation.
    factory { (activity: Activity) ->
        PropertiesToolbarNavigator(
            activity,
            get<SuggestNavigation>(),
            get<MapNavigation>(),
            get<PropertiesListNavigation>()
        )
    }
    factory { (activity: Activity) ->
        SuggestNavigator(
            activity,
            get<MapNavigation>(),
            get<PropertiesListNavigation>()
        )
    }
    factory { (activity: Activity) ->
        PropertiesNoResultsNavigator(
            activity,
            get<PropertiesListNavigation>()
        )
    }
}

/**
 * The module itself is private, so this getter is the way to include it at startup.
 */
fun getNavigationResultModule() = navigationResultModule
