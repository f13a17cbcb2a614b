/*
 * Resolves an AccountDelegate from the Koin scope of the given Android component each time it is
 * invoked, so the lookup can wait until the delegate is needed.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.content.ComponentCallbacks

import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AccountDelegateProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AccountDelegate> {
    /**
     * The qualifier and parameters pass through unchanged, and either may be null.
     */
    override fun invoke(): AccountDelegate = thisInject.getKoinScope().get(
        clazz = AccountDelegate::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
