/*
 * Collects the result flow with a collector bound to the activity, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package com.fenlelia.lantevex.inbox.ui

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import kotlinx.coroutines.flow.Flow

internal suspend fun collectAccountDelegateResults(
        accountDelegateResult: Flow<AccountDelegateResult>,
        activity: InboxActivity,
    ) = accountDelegateResult.collect(
        collector = AccountDelegateResultCollector(
            activity = activity,
        ),
    )
