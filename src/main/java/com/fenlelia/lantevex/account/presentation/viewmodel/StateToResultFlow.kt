/*
 * Turns the view model's UI-state flow into a cold flow of AccountDelegateResult, which
 * StateToResultCollector maps as each state arrives. The extension shares its name with the
 * side-effect version, and Kotlin picks between them by the element type of the receiver flow.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<BaseViewModel.UiState<AccountErrorState, AccountSuccessState>>.toResultFlow(
    delegate: AccountDelegate,
): Flow<AccountDelegateResult> = StateToResultFlow(this, delegate)

internal class StateToResultFlow(
    private val source: Flow<BaseViewModel.UiState<AccountErrorState, AccountSuccessState>>,
    private val accountDelegate: AccountDelegate,
) : Flow<AccountDelegateResult> {

    // Each collection wraps the downstream collector anew and returns when the source completes or
    // throws.
    override suspend fun collect(collector: FlowCollector<AccountDelegateResult>) =
        source.collect(StateToResultCollector(collector, accountDelegate))
}
