/*
 * Awaits accountDelegate.logout() in the caller's coroutine, so the caller resumes after it
 * completes.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate

internal suspend fun performLogout(
    accountDelegate: AccountDelegate
) {
    accountDelegate.logout()
}
