/*
 * Creates a SaveDemandService for Koin, filling its three constructor arguments through type-based
 * lookups in the given scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.service.SaveDemandService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveDemandServiceDefinition : (Scope, ParametersHolder) -> SaveDemandService {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveDemandService =
        with(scope) {
            // Each get() follows the parameter order, so its type is inferred from the position it
            // fills.
            SaveDemandService(
                get(),
                get(),
                get()
            )
        }
}
