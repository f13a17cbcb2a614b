/*
 * Benefits screen data with a title and entries; the private userType can't be read outside, yet
 * still counts in equals, hashCode and copy.
 */
package com.zalsafen.lantevex.account.guidedonboarding.model

import com.zalsafen.lantevex.base.ui.compose.view.model.TitleDescriptionWithIllustrationUiModel

data class GuidedOnboardingBenefitsUiModel(
    private val userType: GuidedOnboardingUserType,
    val title: String,
    val benefits: List<TitleDescriptionWithIllustrationUiModel>
)
