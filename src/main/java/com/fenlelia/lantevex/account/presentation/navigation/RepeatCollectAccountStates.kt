/*
 * Ties collection of account results to a lifecycle. Results are collected while the lifecycle is
 * at least CREATED, and the function suspends until the lifecycle is destroyed.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import kotlinx.coroutines.flow.Flow

private suspend fun repeatCollectAccountStates(
    lifecycle: Lifecycle,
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
    // A lifecycle only drops below CREATED when it is destroyed, so collection keeps running while
    // the screen is stopped. Navigation and state writes can therefore still happen in the
    // background. Destruction cancels the block. If the lifecycle is already destroyed when this
    // is called, the block does not run.
    lifecycle.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
        collectAccountStates(
            accountStates,
            showLoading,
            accountDelegate,
            context,
            onAuthCompleted,
            showErrorBanner,
            errorBannerMessage,
            onClosePressed,
            navController,
        )
    }
}
