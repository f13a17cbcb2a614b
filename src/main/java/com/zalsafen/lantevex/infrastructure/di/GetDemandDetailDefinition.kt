/*
 * Creates a GetDemandDetailUseCase for Koin from two dependencies that the given scope resolves by
 * their parameter types.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.detail.domain.usecase.GetDemandDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDemandDetailDefinition : (Scope, ParametersHolder) -> GetDemandDetailUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetDemandDetailUseCase =
        with(scope) {
            // Both arguments come from unqualified lookups, so the default definition of each type
            // is used.
            GetDemandDetailUseCase(
                get(),
                get()
            )
        }
}
