/*
 * Provides the guided onboarding benefits navigator through Koin, built on each request around the
 * Activity the caller passes in, and forwards that Activity to the publish-ad check navigator.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.account.guidedonboarding.view.navigation.GuidedOnboardingBenefitsNavigatorImpl
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.guidedonboarding.GuidedOnboardingBenefitsNavigator
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val guidedOnboardingNavigationModule = module {

    // Because the parameter is destructured, callers must resolve this with
    // parametersOf(activity), or Koin cannot supply the Activity.
    factory<GuidedOnboardingBenefitsNavigator> { (activity: Activity) ->

        val homeLauncher: HomeLauncher = get()
        // The same Activity is passed on, since this navigator is also built per Activity.
        val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator = get { parametersOf(activity) }
        val authLauncher: AuthLauncher = get()
        GuidedOnboardingBenefitsNavigatorImpl(activity, homeLauncher, checkPublishAdAllowedNavigator, authLauncher)
    }
}
