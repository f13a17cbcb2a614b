/*
 * Holds onboarding content: the user type it targets, a title, and illustrated benefit entries in
 * list order.
 */
package com.fenlelia.lantevex.account.presentation.model

import com.zalsafen.lantevex.base.ui.compose.view.model.TitleDescriptionWithIllustrationUiModel

data class GuidedOnboardingBenefitsUiModel(
    val userType: GuidedOnboardingUserType,
    val title: String,
    val benefits: List<TitleDescriptionWithIllustrationUiModel>
)
