/*
 * Registers the map navigation implementations with Koin, each under a navigation interface so
 * callers resolve the interface rather than the concrete class. The singletons get their
 * dependencies by type through get(). The two factories instead take values supplied at lookup
 * time and build a new instance on each request.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.map.property.view.navigator.PropertyDetailMapNavigationImpl
import com.zalsafen.lantevex.map.view.ui.navigation.MapListNavigationImpl
import com.zalsafen.lantevex.map.view.ui.navigation.MapNavigationImpl
import com.zalsafen.lantevex.map.view.ui.navigation.MapNavigatorImpl
import com.zalsafen.lantevex.map.view.ui.navigation.MapPropertyDetailNavigatorImpl
import com.zalsafen.lantevex.map.view.ui.navigation.MapRouteNavigationImpl
import com.zalsafen.lantevex.map.view.ui.navigation.MapStreetNavigationImpl
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.map.MapNavigator
import com.zalsafen.lantevex.navigation.map.MapPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.map.MapRouteNavigation
import com.zalsafen.lantevex.navigation.map.MapStreetNavigation
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigation
import com.zalsafen.lantevex.navigation.properties.MapListNavigation
import org.koin.dsl.bind
import org.koin.dsl.module

val mapNavigationModule = module {

    single<MapListNavigation> { MapListNavigationImpl(get(), get(), get()) }

    // One shared instance answers lookups for MapNavigationImpl, MapNavigation and
    // DeepLinkLauncher, so all three types resolve to the same object.
    single { MapNavigationImpl(get()) } bind (MapNavigation::class) bind (DeepLinkLauncher::class)

    // The caller must pass the activity and then the callback as parameters, in that order. A
    // fresh navigator is built on each lookup, so it is never shared between activities.
    factory<MapNavigator> { (activity: ComponentActivity, callback: (Any?) -> Unit) ->
        MapNavigatorImpl(
            activity,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            callback
        )
    }

    // Needs a Context passed at lookup time and yields a new instance each time.
    factory<MapPropertyDetailNavigator> { (context: Context) ->
        MapPropertyDetailNavigatorImpl(context, get())
    }

    single<MapRouteNavigation> { MapRouteNavigationImpl(get()) }

    single<MapStreetNavigation> { MapStreetNavigationImpl(get()) }

    single {
        PropertyDetailMapNavigationImpl(get())
    }.bind(PropertyDetailMapNavigation::class)
}
