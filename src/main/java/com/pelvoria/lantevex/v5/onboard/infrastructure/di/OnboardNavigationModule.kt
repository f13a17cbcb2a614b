/*
 * Koin definitions for onboarding navigation: one shared navigation object and a navigator built
 * anew for each Activity that asks for it.
 */
package com.pelvoria.lantevex.v5.onboard.infrastructure.di

import android.app.Activity

import com.fenlelia.lantevex.home.router.HomeLauncher
import com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.navigator.GuidedOnboardingNavigationImpl
import com.pelvoria.lantevex.v5.onboard.view.guidedonboarding.navigator.GuidedOnboardingNavigatorImpl
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigation
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigator
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator

import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val onboardNavigationModule = module {
    single<GuidedOnboardingNavigation> { GuidedOnboardingNavigationImpl() }

    // As a factory with a parameter, each get must pass an Activity, as the onboarding view model
    // does. The same Activity is forwarded when resolving CheckPublishAdAllowedNavigator.
    factory<GuidedOnboardingNavigator> { (activity: Activity) ->
        GuidedOnboardingNavigatorImpl(
            activity = activity,
            authLauncher = get<AuthLauncher>(),
            homeLauncher = get<HomeLauncher>(),
            checkPublishAdAllowedNavigator = get<CheckPublishAdAllowedNavigator> { parametersOf(activity) }
        )
    }
}
