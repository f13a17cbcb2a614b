/*
 * Builds the ClearMatchedPropertiesUseCase for Koin from the scope's MatchedPropertiesRepository.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.ClearMatchedPropertiesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearMatchedPropertiesUseCaseFactory : Function2<Scope, ParametersHolder, ClearMatchedPropertiesUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ClearMatchedPropertiesUseCase {
        // The params argument is ignored, and scope.get throws if no MatchedPropertiesRepository
        // definition is loaded.
        return ClearMatchedPropertiesUseCase(scope.get<MatchedPropertiesRepository>())
    }
}
