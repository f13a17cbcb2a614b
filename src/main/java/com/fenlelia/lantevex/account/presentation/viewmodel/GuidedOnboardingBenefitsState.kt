/*
 * Two state variants, publisher and seeker, that each hold a GuidedOnboardingBenefitsUiModel; the
 * base class exposes it as benefitsUiModel, so callers read it without checking the variant.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingBenefitsUiModel

public sealed class GuidedOnboardingBenefitsState(
    open val benefitsUiModel: GuidedOnboardingBenefitsUiModel
) {
    public data class BenefitsPublisher(
        override val benefitsUiModel: GuidedOnboardingBenefitsUiModel
    ) : GuidedOnboardingBenefitsState(benefitsUiModel)

    public data class BenefitsSeeker(
        override val benefitsUiModel: GuidedOnboardingBenefitsUiModel
    ) : GuidedOnboardingBenefitsState(benefitsUiModel)
}
