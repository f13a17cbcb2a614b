/*
 * Holds one referral help question together with its answer.
 */
package com.fenlelia.lantevex.referrals.presentation.model

data class ReferralFAQ(
    val question: String,
    val answer: String,
)
