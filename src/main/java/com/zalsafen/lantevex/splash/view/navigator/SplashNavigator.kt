/*
 * Routes onward from the splash screen. Each method resolves the view's activity and starts the
 * next destination, forwarding that activity's intent data and extras. It then finishes the splash
 * activity so it leaves the back stack.
 */
package com.zalsafen.lantevex.splash.view.navigator

import com.pelvoria.lantevex.v5.onboard.view.OnboardActivity
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetActivity

class SplashNavigator(
    private val homeNavigation: HomeNavigation
) {

    /**
     * If the view or its resolved activity is null, nothing is started or finished.
     */
    fun goToHome(navigationAwareView: NavigationAwareView?) {
        navigationAwareView
            ?.safeGetActivity()
            ?.also {
                homeNavigation.startFrom(it, it.intent.data, it.intent.extras)
            }
            ?.finish()
    }

    fun goToOnboard(navigationAwareView: NavigationAwareView?) {
        navigationAwareView
            ?.safeGetActivity()
            ?.also {
                it.startActivity(OnboardActivity.createIntent(it, it.intent.data, it.intent.extras))
            }
            ?.finish()
    }
}
