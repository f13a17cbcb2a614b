/*
 * Koin definition that assembles the preload strategy provider from the three strategy instances
 * registered in the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.ui.listadapter.strategy.PreLoadStrategyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreLoadStrategyProviderFactory : (Scope, ParametersHolder) -> PreLoadStrategyProvider {

    /**
     * All three strategies must be registered; otherwise scope.get() throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PreLoadStrategyProvider(
            noPreLoadStrategy = scope.get(),
            defaultPreLoadStrategy = scope.get(),
            sameViewportDistancePreLoadStrategy = scope.get()
        )
}
