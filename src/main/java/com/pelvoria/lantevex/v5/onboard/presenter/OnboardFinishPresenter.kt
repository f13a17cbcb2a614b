/*
 * Turns actions on the final onboarding screen into navigation and tracking calls. Register and
 * login each open their own destination, while not-now, back and both logged-in callbacks all go
 * home. Being shown is reported to the tracker as the Access slide.
 */
package com.pelvoria.lantevex.v5.onboard.presenter

import com.pelvoria.lantevex.v5.onboard.tracker.OnboardTracker
import com.pelvoria.lantevex.v5.onboard.view.OnboardFinishView
import com.zalsafen.lantevex.navigation.onboard.OnboardFinishNavigator
import com.zalsafen.lantevex.tracking.model.Screen

class OnboardFinishPresenter(
    private val navigator: OnboardFinishNavigator,
    private val onboardTracker: OnboardTracker
) {

    private var view: OnboardFinishView? = null

    fun setView(view: OnboardFinishView?) {
        this.view = view
    }

    fun onShown() {
        onboardTracker.trackSlideShown(Screen.OnboardViewed.Slide.Access)
    }

    fun onRegisterPressed() {
        navigator.goToRegister()
    }

    fun onLoginPressed() {
        navigator.goToLogin()
    }

    fun onNotNowPressed() {
        navigator.goToHome()
    }

    /**
     * Back takes the same home route as not-now instead of returning to an earlier slide.
     */
    fun onBackPressed() {
        navigator.goToHome()
    }

    fun onUserLoggedIn() {
        navigator.goToHome()
    }

    fun onUserLoggedInFromRegister() {
        navigator.goToHome()
    }

}
