/*
 * Onboarding exits: seeker or publisher benefits, home, or ad insertion.
 */
package com.zalsafen.lantevex.navigation.onboard

interface GuidedOnboardingNavigator {

    fun goToBenefitsAsSeeker()

    fun goToBenefitsAsPublisher()

    fun goToHome()

    fun goToAdInsertion()
}
