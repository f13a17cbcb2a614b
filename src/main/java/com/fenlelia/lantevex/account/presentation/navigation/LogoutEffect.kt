/*
 * Starts accountDelegate.logout() once on entering composition, and its coroutine is cancelled if
 * this composable leaves first.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate

@Composable
internal fun LogoutEffect(accountDelegate: AccountDelegate) {
    LaunchedEffect(Unit) {
        accountDelegate.logout()
    }
}
