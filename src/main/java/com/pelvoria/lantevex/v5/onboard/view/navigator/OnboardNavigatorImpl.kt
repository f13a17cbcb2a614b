/*
 * Moves the user out of the onboarding slides: each route finishes the current activity, then
 * starts the onboarding-finish screen, starts home, or simply leaves.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.onboard.OnboardFinishNavigation
import com.zalsafen.lantevex.navigation.onboard.OnboardNavigator

class OnboardNavigatorImpl(
    private val activity: Activity,
    private val homeNavigation: HomeNavigation,
    private val onboardFinishNavigation: OnboardFinishNavigation
) : OnboardNavigator {

    override fun goToOnboardFinish() {
        // Reads this activity's launch intent, so its data and extras carry over to the finish
        // screen.
        val intent = onboardFinishNavigation.getIntent(activity)

        with(activity) {
            finish()
            startActivity(intent)
        }
    }

    override fun goBack() {
        activity.finish()
    }

    override fun goHome() {
        with(activity) {
            finish()
            homeNavigation.startFrom(this, intent.data, intent.extras)
        }
    }
}
