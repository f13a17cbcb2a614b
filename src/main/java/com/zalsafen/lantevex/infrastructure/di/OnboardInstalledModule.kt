/*
 * Registers Koin factories for the onboarding navigators and the onboarding-finish result handler,
 * so each get or inject builds a new instance. Factories that take arguments read them by position
 * from parametersOf at the call site, so callers must pass them in the declared order and with the
 * declared types.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardFinishActivityResultHandler
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardFinishActivityResultHandlerImpl
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardFinishNavigator
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardFinishNavigatorImpl
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardNavigator
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardNavigatorImpl
import com.zalsafen.lantevex.navigation.account.AuthNavigator
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val onboardInstalledModule = module {
    factory<OnboardNavigator> { (view: NavigationAwareView) ->
        OnboardNavigatorImpl(view)
    }

    // The context is not stored here; it is only forwarded as a parameter when AuthNavigator is
    // resolved, and that instance is passed first.
    factory<OnboardFinishNavigator> { (view: NavigationAwareView, context: Context) ->
        OnboardFinishNavigatorImpl(get<AuthNavigator> { parametersOf(context) }, view)
    }

    factory<OnboardFinishActivityResultHandler> { OnboardFinishActivityResultHandlerImpl() }
}
