/*
 * Supplies an AccountDelegate on demand by looking it up in the Koin scope of the given component,
 * passing on the stored qualifier and parameters.
 */
package com.zalsafen.lantevex.account.benefits.view.ui

import android.content.ComponentCallbacks
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BenefitsFragmentAccountDelegateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AccountDelegate {

    override fun invoke(): AccountDelegate {
        // Each call repeats the scope lookup, because nothing is cached here.
        return callbacks.getKoinScope().get(
            clazz = AccountDelegate::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
