/*
 * Closed set of events for the guided onboarding benefits screen: NeedAcceptConsents carries uID,
 * regToken, provider and isNewUser, ShowCredentialManagerError carries an email, and the other
 * five cases are data objects with no data, so a when over this type can be exhaustive.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

public sealed class GuidedOnboardingBenefitsSideEffect {

    public data class NeedAcceptConsents(
        val uID: String,
        val regToken: String,
        val provider: String,
        val isNewUser: Boolean,
    ) : GuidedOnboardingBenefitsSideEffect()

    public data object AutoLoginSuccess : GuidedOnboardingBenefitsSideEffect()

    public data object GoogleSignInSuccess : GuidedOnboardingBenefitsSideEffect()

    public data object Close : GuidedOnboardingBenefitsSideEffect()

    public data object GoogleSignInError : GuidedOnboardingBenefitsSideEffect()

    public data object NavigateUp : GuidedOnboardingBenefitsSideEffect()

    public data class ShowCredentialManagerError(val email: String) : GuidedOnboardingBenefitsSideEffect()
}
