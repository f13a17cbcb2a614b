/*
 * Resolves an AccountDelegate from the component's Koin scope each time it is invoked, passing the
 * qualifier and parameters through unchanged.
 */
package com.fenlelia.lantevex.inbox.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Injector to provide the account delegate from the Koin scope.
 */
internal class AccountDelegateInjector(
    internal val callbacks: ComponentCallbacks,
    internal val qualifier: Qualifier? = null,
    internal val parameters: (() -> ParametersHolder)? = null,
) : () -> AccountDelegate {
    override fun invoke(): AccountDelegate {
        // Nothing is cached here, so each call asks the scope again.
        return callbacks.getKoinScope().get<AccountDelegate>(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
