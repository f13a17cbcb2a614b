/*
 * Assembles the DemandsRepository for Koin from one DemandApiClient and four mappers: two for add
 * and update requests, and two for saved-search DTOs, one for single items and one for
 * collections.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.demands.data.datasource.api.DemandApiClient
import com.zalsafen.lantevex.demands.data.datasource.api.model.mapper.SavedSearchCollectionDtoDomainMapper
import com.zalsafen.lantevex.demands.data.datasource.api.model.mapper.SavedSearchDtoDomainMapper
import com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper.AddDemandDomainRequestDtoMapper
import com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper.UpdateDemandDomainRequestDtoMapper
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemandsRepositoryFactory : Function2<Scope, ParametersHolder, DemandsRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DemandsRepository {
        // The five dependencies are passed positionally in constructor order. Because
        // savedSearchModule registers this factory as a single, the client and mappers are
        // resolved only once, on the first request for DemandsRepository.
        return DemandsRepository(scope.get<DemandApiClient>(), scope.get<AddDemandDomainRequestDtoMapper>(), scope.get<UpdateDemandDomainRequestDtoMapper>(), scope.get<SavedSearchCollectionDtoDomainMapper>(), scope.get<SavedSearchDtoDomainMapper>())
    }
}
