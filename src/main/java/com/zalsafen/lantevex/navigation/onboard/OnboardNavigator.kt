/*
 * Declares onboarding moves: going home, going back, or on to the finish step.
 */
package com.zalsafen.lantevex.navigation.onboard

interface OnboardNavigator{
    fun goHome()
    fun goBack()
    fun goToOnboardFinish()
}
