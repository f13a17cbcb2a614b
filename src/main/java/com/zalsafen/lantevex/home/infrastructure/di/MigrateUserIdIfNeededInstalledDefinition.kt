/*
 * Koin definition that builds MigrateUserIdIfNeededInstalledUseCase from a user data repository
 * and a user API client resolved from the scope. homeModule also binds the result to
 * MigrateUserIdIfNeededUseCase, and parameters are ignored.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededInstalledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MigrateUserIdIfNeededInstalledDefinition :
    Function2<Scope, ParametersHolder, MigrateUserIdIfNeededInstalledUseCase> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MigrateUserIdIfNeededInstalledUseCase {
        return MigrateUserIdIfNeededInstalledUseCase(
            userDataRepository = scope.get(),
            userApiClient = scope.get(),
        )
    }
}
