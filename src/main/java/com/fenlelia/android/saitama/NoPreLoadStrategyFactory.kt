/*
 * Koin definition that creates NoPreLoadStrategy without any dependencies.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.ui.listadapter.strategy.NoPreLoadStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoPreLoadStrategyFactory : (Scope, ParametersHolder) -> NoPreLoadStrategy {

    /**
     * Scope and parameters are unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        NoPreLoadStrategy()
}
