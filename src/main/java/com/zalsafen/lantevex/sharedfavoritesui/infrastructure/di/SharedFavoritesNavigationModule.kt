/*
 * Registers with Koin the navigation objects of the shared favourites screens. The map and detail
 * navigations hold no per-screen state and are kept as singletons. The map and list navigators are
 * factories, built anew on each request because each wraps the activity that asks for it. Callers
 * of those factories must pass parameters when resolving: the map navigator needs a
 * ComponentActivity and a one-argument function, and the list navigator needs an Activity, which
 * it also forwards to the property assessment navigation.
 */
package com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteSharedPropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedListNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.sharedfavoritesui.navigation.FavoriteSharedPropertyDetailNavigationImpl
import com.zalsafen.lantevex.sharedfavoritesui.navigation.FavoritesSharedListNavigatorImpl
import com.zalsafen.lantevex.sharedfavoritesui.navigation.FavoritesSharedMapNavigationImpl
import com.zalsafen.lantevex.sharedfavoritesui.navigation.FavoritesSharedMapNavigatorImpl
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.parametersOf
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ext.getFullName

/**
 * A missing parameter on the map navigator raises DefinitionParameterException naming the type's
 * full name, so resolution fails at once instead of building a navigator without an activity or a
 * result callback.
 */
val sharedFavoritesNavigationModule: Module = module {
    // Koin creates this on first request and returns the same instance afterwards.
    single<FavoritesSharedMapNavigation> {
        FavoritesSharedMapNavigationImpl()
    }
    // The activity and the contact navigation builder are looked up among the parameters by type
    factory<FavoritesSharedMapNavigator> { params ->
        FavoritesSharedMapNavigatorImpl(
            activity = params.getOrNull(ComponentActivity::class)
                ?: throw DefinitionParameterException("No value found for type '${ComponentActivity::class.getFullName()}'"),
            propertySingleDetailNavigation = get<PropertySingleDetailNavigation>(),
            callPhoneLauncher = get<CallPhoneLauncher>(),
            externalUrlContactNavigation = get<ExternalUrlContactNavigation>(),
            get<ContactLauncher>(),
            onNavigationResult = params.getOrNull(Function1::class)
                ?: throw DefinitionParameterException("No value found for type '${Function1::class.getFullName()}'")
        )
    }

    // It is built with no dependencies, so one shared instance can serve all callers.
    single<FavoriteSharedPropertyDetailNavigation> { FavoriteSharedPropertyDetailNavigationImpl() }

    // The shared list screen passes itself; the property assessment navigation takes the same activity.
    factory<FavoritesSharedListNavigator> { (activity: Activity) ->
        FavoritesSharedListNavigatorImpl(
            originActivity = activity,
            favoritesSharedMapNavigation = get(),
            favoriteSharedPropertyDetailNavigation = get(),
            propertyAssessmentNavigation = get { parametersOf(activity) },
            homeNavigation = get(),
            shareLauncher = get()
        )
    }
}
