/*
 * Callbacks for the benefits screen's back, email and skip actions.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

internal interface GuidedOnboardingBenefitsActionsListener {
    fun onNavigateUpPressed()
    fun onContinueWithEmailPressed()
    fun onSkipButtonPressed()
}
