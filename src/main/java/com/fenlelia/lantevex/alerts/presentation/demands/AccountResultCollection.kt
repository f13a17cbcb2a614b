/*
 * Sends every AccountDelegateResult from the flow to an AccountResultCollector bound to the
 * activity.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult

import kotlinx.coroutines.flow.Flow

class AccountResultCollection(
    private val accountDelegateResult: Flow<AccountDelegateResult>,
    private val activity: DemandsActivity
) {
    /**
     * Suspends until the flow ends or the calling coroutine is cancelled.
     */
    suspend fun collectResults() {
        accountDelegateResult.collect(AccountResultCollector(activity))
    }
}
