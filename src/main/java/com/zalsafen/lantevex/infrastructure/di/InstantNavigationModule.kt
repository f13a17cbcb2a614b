/*
 * Koin module that registers the instant-app navigation and tracking objects as singletons, each
 * created on first request with its constructor arguments resolved by type from the same
 * container.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.ui.navigator.InstantMessageListener
import com.zalsafen.lantevex.base.ui.navigator.InstantMessageNavigationImpl
import com.zalsafen.lantevex.base.ui.navigator.PlaystoreNavigationImpl
import com.zalsafen.lantevex.base.ui.tracker.InstantMessageTracker
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.base.PlaystoreNavigation
import org.koin.dsl.bind
import org.koin.dsl.module

val instantNavigationModule = module {
    // The bind lets callers request the InstantMessageNavigation interface and receive this same
    // single instance.
    single { InstantMessageNavigationImpl(get(), get()) } bind InstantMessageNavigation::class
    // Registered only under its own class, so consumers must ask for InstantMessageListener by
    // concrete type.
    single { InstantMessageListener(get(), get()) }
    single { PlaystoreNavigationImpl(get(), get()) } bind PlaystoreNavigation::class
    single { InstantMessageTracker(get()) }
}
