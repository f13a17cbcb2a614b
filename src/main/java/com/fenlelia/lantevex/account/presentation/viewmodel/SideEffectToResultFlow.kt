/*
 * Turns the view model's side-effect flow into a cold flow of AccountDelegateResult. Collecting it
 * collects the source through a new SideEffectToResultCollector, so each side effect is mapped as
 * it arrives and nothing is buffered.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<AccountSideEffect>.toResultFlow(delegate: AccountDelegate): Flow<AccountDelegateResult> =
    SideEffectToResultFlow(this, delegate)

internal class SideEffectToResultFlow(
    private val source: Flow<AccountSideEffect>,
    private val accountDelegate: AccountDelegate
) : Flow<AccountDelegateResult> {

    override suspend fun collect(collector: FlowCollector<AccountDelegateResult>) {
        source.collect(SideEffectToResultCollector(collector, accountDelegate))
    }
}
