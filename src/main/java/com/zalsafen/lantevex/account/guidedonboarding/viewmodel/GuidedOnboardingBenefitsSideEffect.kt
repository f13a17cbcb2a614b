/*
 * One-shot events for the benefits screen: the Google sign-in result, closing, navigating up, or
 * requiring consents.
 */
package com.zalsafen.lantevex.account.guidedonboarding.viewmodel

sealed class GuidedOnboardingBenefitsSideEffect {
    object GoogleSignInSuccess : GuidedOnboardingBenefitsSideEffect()
    object GoogleSignInError : GuidedOnboardingBenefitsSideEffect()
    object Close : GuidedOnboardingBenefitsSideEffect()
    object NavigateUp : GuidedOnboardingBenefitsSideEffect()
    /**
     * The only case with data; it carries uID, regToken, provider and isNewUser on to consent
     * acceptance.
     */
    data class NeedAcceptConsents(
        val uID: String,
        val regToken: String,
        val provider: String,
        val isNewUser: Boolean
    ) : GuidedOnboardingBenefitsSideEffect()
}
