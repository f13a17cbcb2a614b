/*
 * Creates a GetGuestUserDemandUseCase for Koin, with both constructor arguments resolved by type
 * from the given scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.usecase.GetGuestUserDemandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGuestUserDemandDefinition : (Scope, ParametersHolder) -> GetGuestUserDemandUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetGuestUserDemandUseCase =
        with(scope) {
            // A missing definition for either parameter type makes this factory throw when
            // resolved.
            GetGuestUserDemandUseCase(
                get(),
                get()
            )
        }
}
