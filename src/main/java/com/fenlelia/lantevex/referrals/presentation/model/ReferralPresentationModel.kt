/*
 * Combines the step-card section and the FAQ section into one screen model.
 */
package com.fenlelia.lantevex.referrals.presentation.model

data class ReferralPresentationModel(
    val informationSection: ReferralInformationSection,
    val faqSection: ReferralFAQSection,
)
