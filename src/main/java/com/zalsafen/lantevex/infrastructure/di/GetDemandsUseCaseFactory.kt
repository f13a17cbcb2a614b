/*
 * Builds GetDemandsUseCase for Koin from a GetUserService plus the demands and matched-properties
 * repositories resolved from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandsUseCase
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.user.domain.service.GetUserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDemandsUseCaseFactory : Function2<Scope, ParametersHolder, GetDemandsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetDemandsUseCase {
        // Of these three, savedSearchModule defines only DemandsRepository. GetUserService and
        // MatchedPropertiesRepository must come from other modules, or resolution fails when this
        // single is first created.
        return GetDemandsUseCase(
            scope.get<GetUserService>(),
            scope.get<DemandsRepository>(),
            scope.get<MatchedPropertiesRepository>()
        )
    }
}
