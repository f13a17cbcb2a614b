/*
 * Asks the given delegate to log out, suspending until logout returns.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate

private suspend fun logoutAccount(accountDelegate: AccountDelegate) {
    accountDelegate.logout()
}
