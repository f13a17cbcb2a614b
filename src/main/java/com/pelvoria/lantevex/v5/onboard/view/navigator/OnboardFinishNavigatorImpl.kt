/*
 * Drives the screen shown after onboarding: login and register open for a result, and going home
 * closes this activity while forwarding its intent data and extras.
 */
package com.pelvoria.lantevex.v5.onboard.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.navigation.account.AuthNavigator
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.onboard.OnboardFinishNavigator

class OnboardFinishNavigatorImpl(
    private val authNavigator: AuthNavigator,
    private val activity: Activity,
    private val homeNavigation: HomeNavigation
) : OnboardFinishNavigator {

    override fun goToRegister() {
        // OnboardFinishActivityResultHandlerImpl maps request code 6 to FromRegister, and login
        // uses 5 the same way.
        authNavigator.showRegisterForResult(6)
    }

    override fun goToLogin() {
        authNavigator.showLoginForResult(5)
    }

    override fun goToHome() {
        activity.finish()
        activity.intent.let { intent -> homeNavigation.startFrom(activity, intent.data, intent.extras) }
    }
}
