/*
 * Builds UpdateDemandUseCase for Koin from the scope's DemandsRepository, GetUserLoggedUseCase and
 * UpdateDemandDomainRequestMapper.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.domain.model.request.mapper.UpdateDemandDomainRequestMapper
import com.zalsafen.lantevex.demands.domain.usecase.UpdateDemandUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateDemandUseCaseFactory : Function2<Scope, ParametersHolder, UpdateDemandUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UpdateDemandUseCase {
        // Arguments are passed in constructor order. Of the three, savedSearchModule defines only
        // DemandsRepository, so the logged-user service and the request mapper must come from
        // other loaded modules.
        return UpdateDemandUseCase(
            scope.get<DemandsRepository>(),
            scope.get<GetUserLoggedUseCase>(),
            scope.get<UpdateDemandDomainRequestMapper>()
        )
    }
}
