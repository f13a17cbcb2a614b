/*
 * Registers Koin bindings for contact navigation: one shared login-after-contact navigator, plus
 * navigators that are built per request and need the calling Activity passed in at injection time.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.contact.view.installed.navigator.LoginAfterContactNavigationImpl
import com.zalsafen.lantevex.contact.view.navigator.ContactNavigatorImpl
import com.zalsafen.lantevex.navigation.contact.ContactNavigator
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigation
import com.zalsafen.lantevex.property.view.navigation.DetailContactInstalledNavigatorImpl
import org.koin.dsl.module

val contactNavigationModule = module {

    // A single definition, so every injection receives the same instance.
    single<LoginAfterContactNavigation> {
        LoginAfterContactNavigationImpl()
    }

    // A new navigator is built on each request; the caller must supply the Activity as an
    // injection parameter, and both get() calls resolve by type from the container.
    factory<ContactNavigator> { (activity: Activity) ->
        ContactNavigatorImpl(
            activity,
            get(),
            get()
        )
    }

    // Same pattern, with three container-resolved dependencies.
    factory<DetailContactNavigator> { (activity: Activity) ->
        DetailContactInstalledNavigatorImpl(
            activity,
            get(),
            get(),
            get()
        )
    }
}
