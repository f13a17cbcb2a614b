/*
 * Sends the splash activity on to home or to guided onboarding and forwards the launching intent's
 * data URI and extras to the next screen.
 */
package com.zalsafen.lantevex.splash.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigation
import com.zalsafen.lantevex.navigation.splash.SplashNavigator

class SplashNavigatorImpl(
    private val homeNavigation: HomeNavigation,
    private val guidedOnboardingNavigation: GuidedOnboardingNavigation,
    private val activity: Activity
) : SplashNavigator {

    override fun goToHome() {
        with(activity) {
            homeNavigation.startFrom(activity, intent.data, intent.extras)
            // finish runs after the next screen is started, so the splash activity leaves the back
            // stack and Back does not return to it.
            finish()
        }
    }

    override fun goToGuidedOnboarding() {
        with(activity) {
            guidedOnboardingNavigation.startFrom(activity, intent.data, intent.extras)
            finish()
        }
    }
}
