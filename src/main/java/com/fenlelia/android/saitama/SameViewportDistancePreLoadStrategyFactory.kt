/*
 * Koin definition that creates the same-viewport-distance preload strategy, which needs nothing
 * from the scope.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.ui.listadapter.strategy.SameViewportDistancePreLoadStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SameViewportDistancePreLoadStrategyFactory :
    (Scope, ParametersHolder) -> SameViewportDistancePreLoadStrategy {

    /**
     * Both arguments are ignored, and a new strategy is built on each call.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SameViewportDistancePreLoadStrategy()
}
