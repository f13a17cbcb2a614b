/*
 * Routes the guided onboarding benefits screen to home, ad publishing or password recovery,
 * launching each one through the hosting activity and the injected launchers.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view.navigation

import android.app.Activity
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.guidedonboarding.GuidedOnboardingBenefitsNavigator
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator

class GuidedOnboardingBenefitsNavigatorImpl(
    private val activity: Activity,
    private val homeLauncher: HomeLauncher,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val authLauncher: AuthLauncher
) : GuidedOnboardingBenefitsNavigator {

    override fun goToHome() {
        val intent = activity.intent
        // Forwards the data and extras of the intent that started this activity, so home receives
        // them.
        homeLauncher.startFrom(activity, intent.data, intent.extras)
    }

    override fun goToAdInsertion() {
        // Home is launched before the publish-ad check runs.
        goToHome()
        checkPublishAdAllowedNavigator.goToPublishAd(false)
    }

    override fun goToChangePassword(email: String) {
        authLauncher.startRememberPassword(activity, email)
    }
}
