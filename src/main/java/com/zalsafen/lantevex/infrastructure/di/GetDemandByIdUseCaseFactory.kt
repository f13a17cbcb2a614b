/*
 * Builds GetDemandByIdUseCase for Koin from the scope's DemandsRepository and UserDataRepository.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandByIdUseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDemandByIdUseCaseFactory : Function2<Scope, ParametersHolder, GetDemandByIdUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetDemandByIdUseCase {
        // Only DemandsRepository is defined in savedSearchModule, through
        // DemandsRepositoryFactory. UserDataRepository must come from another loaded module.
        return GetDemandByIdUseCase(
            scope.get<DemandsRepository>(),
            scope.get<UserDataRepository>()
        )
    }
}
