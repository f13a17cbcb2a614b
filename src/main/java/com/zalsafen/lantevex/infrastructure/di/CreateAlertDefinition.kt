/*
 * Answers requests for CreateAlertUseCase with a CreateAlertInstalledUseCase whose five
 * constructor arguments are all looked up by type in the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertInstalledUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAlertDefinition : (Scope, ParametersHolder) -> CreateAlertUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateAlertUseCase =
        with(scope) {
            // Callers see only the CreateAlertUseCase type, so switching the concrete class here
            // needs no change on their side.
            CreateAlertInstalledUseCase(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
}
