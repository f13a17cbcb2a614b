/*
 * Groups titled referral question-and-answer pairs into one displayable section.
 */
package com.fenlelia.lantevex.referrals.presentation.model

data class ReferralFAQSection(
    val title: String,
    val faqs: List<ReferralFAQ>,
)
