/*
 * Builds a FavoritesRepository from three dependencies resolved in the requesting Koin scope: the
 * FavoritesApiClient, the FavoritesCache and a third one.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesRepositoryFactory : Function2<Scope, ParametersHolder, FavoritesRepository> {
    /**
     * The last get has no type argument, so Kotlin infers the type to resolve from the third
     * constructor parameter of FavoritesRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesRepository =
        FavoritesRepository(scope.get<FavoritesApiClient>(), scope.get<FavoritesCache>(), scope.get())
}
