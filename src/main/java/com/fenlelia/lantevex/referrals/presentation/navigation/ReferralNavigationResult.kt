/*
 * Lists the outcomes the referral router reports to its owner; login success is the only one.
 */
package com.fenlelia.lantevex.referrals.presentation.navigation

sealed class ReferralNavigationResult {
    data object LoginSuccess : ReferralNavigationResult()
}
