/*
 * Describes one referral step card by its step label, title and description.
 */
package com.fenlelia.lantevex.referrals.presentation.model

data class ReferralInformation(
    val step: String,
    val title: String,
    val description: String,
)
