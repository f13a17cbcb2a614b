package com.zalsafen.lantevex.base.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.base.ui.navigation.CustomTabNavigationImpl
import com.zalsafen.lantevex.base.ui.navigator.AndroidNavigatorImpl
import com.zalsafen.lantevex.base.ui.navigator.PostInstallIntentBuilder
import com.zalsafen.lantevex.base.ui.navigator.UriNavigationImpl
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation

import org.koin.dsl.module

/**
 * The navigations are singles, shared per Koin container; the Android navigator is built for each
 * caller's context.
 */
val baseNavigationModule = module {
    single<UriNavigation> { UriNavigationImpl() }
    single<CustomTabNavigation> { CustomTabNavigationImpl() }
    // Bound by its concrete class, not behind an interface.
    single<PostInstallIntentBuilder> { PostInstallIntentBuilder() }
    // Opens from the caller's context, passed as the parameter.
    factory<AndroidNavigator> { (context: Context) -> AndroidNavigatorImpl(context) }
}
