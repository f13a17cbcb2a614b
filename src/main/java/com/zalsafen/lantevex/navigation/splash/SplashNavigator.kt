/*
 * Declares two navigation targets, home and guided onboarding, for implementers to provide.
 */
package com.zalsafen.lantevex.navigation.splash

interface SplashNavigator {

    fun goToHome()

    fun goToGuidedOnboarding()
}
