/*
 * Moves on from the splash screen. Each destination receives the activity's original intent data
 * and extras, so deep-link information survives the splash, and then the splash activity finishes.
 */
package com.fenlelia.lantevex.splash.presentation.navigation

import android.app.Activity
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigation
import com.zalsafen.lantevex.navigation.splash.SplashNavigator

internal class SplashNavigatorImpl(
    private val homeLauncher: HomeLauncher,
    private val guidedOnboardingNavigation: GuidedOnboardingNavigation,
    private val activity: Activity,
) : SplashNavigator {

    override fun goToHome() {
        homeLauncher.startFrom(activity, activity.intent.data, activity.intent.extras)
        // Finishing takes the splash off the back stack, so Back does not return to it.
        activity.finish()
    }

    override fun goToGuidedOnboarding() {
        guidedOnboardingNavigation.startFrom(activity, activity.intent.data, activity.intent.extras)
        activity.finish()
    }
}
