/*
 * Feeds each account result from the flow to a collector acting on the fragment; observe suspends
 * until the flow ends or its coroutine is cancelled.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegateResult
import kotlinx.coroutines.flow.Flow

internal class BenefitsFragmentAuthWallObserver(
    private val authWallCallback: Flow<AccountDelegateResult>,
    private val fragment: BenefitsFragment
) {

    suspend fun observe() {
        authWallCallback
            .collect(
                BenefitsFragmentResultCollector(
                    fragment = fragment
                )
            )
    }
}
