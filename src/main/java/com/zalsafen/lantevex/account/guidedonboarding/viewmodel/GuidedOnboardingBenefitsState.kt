/*
 * Benefits screen state with one subclass per user type, each holding the same kind of UI model.
 */
package com.zalsafen.lantevex.account.guidedonboarding.viewmodel

import com.zalsafen.lantevex.account.guidedonboarding.model.GuidedOnboardingBenefitsUiModel

/**
 * Each data class overrides this open val, so its generated equals and copy use the subclass
 * property.
 */
sealed class GuidedOnboardingBenefitsState(open val benefitsUiModel: GuidedOnboardingBenefitsUiModel) {
    data class BenefitsPublisher(override val benefitsUiModel: GuidedOnboardingBenefitsUiModel): GuidedOnboardingBenefitsState(benefitsUiModel)

    data class BenefitsSeeker(override val benefitsUiModel: GuidedOnboardingBenefitsUiModel): GuidedOnboardingBenefitsState(benefitsUiModel)
}
