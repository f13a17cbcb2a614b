package com.zalsafen.lantevex.account.guidedonboarding.view

/**
 * Forwards each screen action to the fragment's view model, passing the fragment's userType where
 * the call needs it; the e-mail button then opens the e-mail sign-in, as the host's other options do.
 */
internal class GuidedOnboardingBenefitsActionsListenerImpl(
    private val fragment: GuidedOnboardingBenefitsFragment,
) : GuidedOnboardingBenefitsActionsListener {

    override fun onNavigateUpPressed() {
        fragment.viewModel.onNavigateUpPressed()
    }

    override fun onContinueWithEmailPressed() {
        fragment.viewModel.onContinueWithEmailPressed(fragment.userType)
        fragment.authRouter.showLogin()
    }

    override fun onSkipButtonPressed() {
        fragment.viewModel.onSkipButtonPressed(fragment.userType)
    }
}
