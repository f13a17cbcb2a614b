/*
 * Composable that calls logout once on entering composition; the Unit key never changes, so
 * recomposition doesn't restart it.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate

/**
 * Logout trigger
 */
@Composable
internal fun LaunchLogoutEffect(accountDelegate: AccountDelegate) {
    LaunchedEffect(Unit) {
        accountDelegate.logout()
    }
}
