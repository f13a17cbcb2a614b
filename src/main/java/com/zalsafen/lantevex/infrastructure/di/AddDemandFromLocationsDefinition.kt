/*
 * Builds an AddDemandFromLocationsUseCase for Koin from a Scope, filling both of its constructor
 * arguments through type-based lookups in that scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.usecase.AddDemandFromLocationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddDemandFromLocationsDefinition : (Scope, ParametersHolder) -> AddDemandFromLocationsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AddDemandFromLocationsUseCase =
        with(scope) {
            // Each get() takes its type from the parameter it fills, and throws if the scope has
            // no definition for that type.
            AddDemandFromLocationsUseCase(
                get(),
                get()
            )
        }
}
