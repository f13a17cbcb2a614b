/*
 * Collects the account result flow with a new AccountStatesCollector built from the given states,
 * delegate, context, callbacks and nav controller. It suspends until the flow completes or the
 * calling coroutine is cancelled.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import kotlinx.coroutines.flow.Flow

internal suspend fun collectAccountStates(
    accountStates: Flow<AccountDelegateResult>,
    showLoading: MutableState<Boolean>,
    accountDelegate: AccountDelegate,
    context: Context,
    onAuthCompleted: (authenticationCompletedResultCode: Int) -> Unit,
    showErrorBanner: MutableState<Boolean>,
    errorBannerMessage: MutableState<String>,
    onClosePressed: (resultCode: Int?) -> Unit,
    navController: NavHostController,
) {
    // Arguments are passed by position in constructor order. showLoading and showErrorBanner are
    // both MutableState<Boolean>, so swapping them would still compile but would drive the wrong
    // UI state.
    accountStates.collect(
        AccountStatesCollector(
            showLoading,
            accountDelegate,
            context,
            onAuthCompleted,
            showErrorBanner,
            errorBannerMessage,
            onClosePressed,
            navController
        )
    )
}
