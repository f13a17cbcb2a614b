/*
 * Gathers the referral step cards under one section title.
 */
package com.fenlelia.lantevex.referrals.presentation.model

data class ReferralInformationSection(
    val title: String,
    val informationCards: List<ReferralInformation>,
)
