package com.zalsafen.lantevex.account.guidedonboarding.view

/**
 * Forwards each screen action to the fragment's view model, passing the fragment's userType where
 * the call needs it.
 */
internal class GuidedOnboardingBenefitsActionsListenerImpl(
    private val fragment: GuidedOnboardingBenefitsFragment,
) : GuidedOnboardingBenefitsActionsListener {

    override fun onNavigateUpPressed() {
        fragment.viewModel.onNavigateUpPressed()
    }

    override fun onContinueWithEmailPressed() {
        fragment.viewModel.onContinueWithEmailPressed(fragment.userType)
    }

    override fun onSkipButtonPressed() {
        fragment.viewModel.onSkipButtonPressed(fragment.userType)
    }
}
