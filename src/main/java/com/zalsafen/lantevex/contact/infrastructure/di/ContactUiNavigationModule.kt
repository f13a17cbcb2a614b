/*
 * Binds the contact navigation interfaces to their implementations in a Koin module, so callers
 * depend only on the interfaces. The bar navigator is the one binding that needs a runtime
 * Context, passed in when it is injected. It is built from the launcher, phone launcher and URL
 * navigation bound in this same module.
 */
package com.zalsafen.lantevex.contact.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.contact.view.navigator.CallPhoneLauncherImpl
import com.zalsafen.lantevex.contact.view.navigator.ContactBarNavigatorImpl
import com.zalsafen.lantevex.contact.view.navigator.ContactLauncherImpl
import com.zalsafen.lantevex.contact.view.navigator.EmailMessageNavigationImpl
import com.zalsafen.lantevex.contact.view.navigator.ExternalUrlContactNavigationImpl
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactBarNavigator
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.EmailMessageNavigation
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation

import org.koin.dsl.module

val contactPresentationNavigationModule = module {
    single<ExternalUrlContactNavigation> {
        ExternalUrlContactNavigationImpl()
    }
    single<CallPhoneLauncher> {
        CallPhoneLauncherImpl(
            stringProvider = get(),
        )
    }
    // A factory, so each request builds a fresh launcher rather than sharing one.
    factory<ContactLauncher> {
        ContactLauncherImpl(get())
    }
    // Callers must pass a Context through parametersOf when injecting; without it the destructured
    // parameter is missing and resolution fails.
    factory<ContactBarNavigator> { (context: Context) ->
        ContactBarNavigatorImpl(
            context = context,
            contactLauncher = get(),
            callPhoneLauncher = get(),
            externalUrlContactNavigation = get(),
        )
    }
    single<EmailMessageNavigation> {
        EmailMessageNavigationImpl()
    }
}
