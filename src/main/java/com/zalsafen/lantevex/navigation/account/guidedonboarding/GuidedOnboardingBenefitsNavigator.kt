/*
 * Navigation contract with three destinations; only the password change needs an email.
 */
package com.zalsafen.lantevex.navigation.account.guidedonboarding

interface GuidedOnboardingBenefitsNavigator {

    fun goToAdInsertion()
    fun goToHome()
    fun goToChangePassword(email: String)
}
