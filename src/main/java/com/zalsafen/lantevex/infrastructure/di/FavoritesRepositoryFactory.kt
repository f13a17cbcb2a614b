/*
 * Builds a FavoritesRepository from the FavoritesApiClient, the FavoriteSearcherDtoDomainMapper
 * and the FavoritesCache, all resolved from the Koin scope. The parameters are ignored.
 * FavoritesRepository is the type that the list-position and current-index use case factories
 * request.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoriteSearcherDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.cache.FavoritesCache
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesRepositoryFactory : Function2<Scope, ParametersHolder, FavoritesRepository> {


    override fun invoke(scope: Scope, params: ParametersHolder): FavoritesRepository {


        // The three arguments are positional: API client, mapper, then cache.
        val apiClient: FavoritesApiClient = scope.get()
        val mapper: FavoriteSearcherDtoDomainMapper = scope.get()
        val cache: FavoritesCache = scope.get()


        return FavoritesRepository(
            apiClient,
            mapper,
            cache
        )
    }
}
