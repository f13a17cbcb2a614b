/*
 * Builds InitializeFiltersByDemandUseCase for Koin by pairing a SaveFilterUseCase with a
 * DemandFilterDomainMapper from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.domain.mapper.DemandFilterDomainMapper
import com.zalsafen.lantevex.demands.domain.usecase.InitializeFiltersByDemandUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitializeFiltersByDemandUseCaseFactory : Function2<Scope, ParametersHolder, InitializeFiltersByDemandUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): InitializeFiltersByDemandUseCase {
        // Neither dependency is declared in savedSearchModule. Because params is unused, any
        // parameters passed with the request are ignored.
        return InitializeFiltersByDemandUseCase(
            scope.get<SaveFilterUseCase>(),
            scope.get<DemandFilterDomainMapper>()
        )
    }
}
