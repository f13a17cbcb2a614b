/*
 * Constructs a DemandApiClient for Koin from two dependencies looked up by type in the supplied
 * scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemandApiClientDefinition : (Scope, ParametersHolder) -> DemandApiClient {
    override fun invoke(scope: Scope, params: ParametersHolder): DemandApiClient =
        with(scope) {
            // Neither get() call passes a qualifier, so each one uses the default definition for
            // its type.
            DemandApiClient(
                get(),
                get()
            )
        }
}
