/*
 * Creates a DeleteDemandUseCase for Koin, resolving each of its five constructor arguments from
 * the given scope by inferred type.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.usecase.DeleteDemandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteDemandDefinition : (Scope, ParametersHolder) -> DeleteDemandUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteDemandUseCase =
        with(scope) {
            // Adding or removing a constructor parameter needs a matching get() here.
            DeleteDemandUseCase(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
}
