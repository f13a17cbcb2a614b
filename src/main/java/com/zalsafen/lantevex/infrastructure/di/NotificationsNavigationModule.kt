/*
 * Registers notification navigation in Koin as one app-wide navigator built from the application
 * context and two navigation dependencies. The deeplink implementation is also registered here,
 * bound to its interface.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.navigation.deeplink.DeeplinkNotificationNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNotificationNavigation
import com.zalsafen.lantevex.navigation.notification.LantevexNotificationNavigator
import com.zalsafen.lantevex.notifications.view.navigation.DeeplinkNotificationNavigationImpl
import com.zalsafen.lantevex.notifications.view.navigation.LantevexNotificationNavigatorImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val notificationsNavigationModule = module {
    single<LantevexNotificationNavigator> {
        // androidContext() throws unless a context was given when Koin started.
        val context = androidContext()
        val deeplinkNotificationNavigation = get<DeeplinkNotificationNavigation>()
        // No DemandsNotificationNavigation is declared here, so another loaded module must provide
        // it.
        val demandsNotificationNavigation = get<DemandsNotificationNavigation>()

        LantevexNotificationNavigatorImpl(
            context = context,
            deeplinkNotificationNavigation = deeplinkNotificationNavigation,
            demandsNotificationNavigation = demandsNotificationNavigation
        )
    }

    // Without the bind, this singleton could only be found by its implementation type, and the
    // lookup by interface above would fail.
    singleOf(::DeeplinkNotificationNavigationImpl) bind DeeplinkNotificationNavigation::class
}
