/*
 * Builds a FavoritesSharedListsRepository from four dependencies resolved in the requesting Koin
 * scope: the API client, the memory data source and the two mappers between them.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiClient
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.FavoritesSharedListDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper.FavoritesSharedDtoLocalMemoryMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesSharedListsRepositoryFactory : Function2<Scope, ParametersHolder, FavoritesSharedListsRepository> {
    /**
     * Arguments are positional, so their order must match the repository constructor. Each get
     * resolves in sequence, and if any dependency has no Koin definition, the lookup throws and no
     * repository is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FavoritesSharedListsRepository = FavoritesSharedListsRepository(
        scope.get<FavoritesSharedListsApiClient>(),
        scope.get<FavoritesSharedListDtoDomainMapper>(),
        scope.get<FavoritesListMemoryLocalDataSource>(),
        scope.get<FavoritesSharedDtoLocalMemoryMapper>()
    )
}
