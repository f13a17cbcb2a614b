/*
 * Koin module that builds DeepLinkNavigator instances around an Activity supplied by the caller at
 * resolution time.
 */
package com.zalsafen.lantevex.deeplink.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.deeplink.navigator.DeepLinkNavigatorImpl
import com.zalsafen.lantevex.navigation.deeplink.DeepLinkNavigator
import org.koin.dsl.module

val deepLinkNavigationModule = module {

    // A factory, so every lookup makes a new navigator; the Activity must be passed as a
    // parameter.
    factory<DeepLinkNavigator> { (activity: Activity) ->
        DeepLinkNavigatorImpl(
            activity = activity,
            propertiesListNavigation = get()
        )
    }

}
