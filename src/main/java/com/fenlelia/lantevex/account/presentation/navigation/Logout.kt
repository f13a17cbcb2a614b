/*
 * Suspends until accountDelegate.logout() finishes, so its exceptions and cancellation reach the
 * caller.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate

/**
 * Logout trigger
 */
internal suspend fun logout(accountDelegate: AccountDelegate) {
    accountDelegate.logout()
}
