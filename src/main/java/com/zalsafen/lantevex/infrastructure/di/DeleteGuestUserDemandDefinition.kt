/*
 * Binds the DeleteGuestUserDemandUseCase type to a DeleteGuestUserDemandInstalledUseCase, so
 * lookups by the declared type return this concrete class.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.usecase.DeleteGuestUserDemandInstalledUseCase
import com.zalsafen.lantevex.demands.domain.usecase.DeleteGuestUserDemandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteGuestUserDemandDefinition : (Scope, ParametersHolder) -> DeleteGuestUserDemandUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteGuestUserDemandUseCase =
        with(scope) {
            // Both dependencies are resolved by inferred type, and if either has no definition,
            // resolution fails when this factory runs.
            DeleteGuestUserDemandInstalledUseCase(
                get(),
                get()
            )
        }
}
