/*
 * Resolves an AccountViewModel from the Koin scope of the given component each time it is invoked,
 * passing through the optional qualifier and parameters.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AccountViewModelProvider(
    private val viewModel: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AccountViewModel {

    override fun invoke(): AccountViewModel {
        val koinScope = viewModel.getKoinScope()
        // No instance is cached here; each call asks the scope again.
        return koinScope.get(AccountViewModel::class, qualifier, parameters)
    }
}
