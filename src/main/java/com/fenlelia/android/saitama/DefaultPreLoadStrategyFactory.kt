/*
 * Koin definition that creates the default preload strategy for the list adapter, with no
 * dependencies.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.ui.listadapter.strategy.DefaultPreLoadStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultPreLoadStrategyFactory : (Scope, ParametersHolder) -> DefaultPreLoadStrategy {

    /**
     * Scope and parameters are both ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DefaultPreLoadStrategy()
}
