/*
 * Supplies the FavoritePropertyItemService binding with a FavoritePropertyItemInstalledService
 * built around the FavoriteRepository from the scope. The parameters are ignored.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyItemInstalledService
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritePropertyItemServiceFactory :
    Function2<Scope, ParametersHolder, FavoritePropertyItemService> {


    override fun invoke(scope: Scope, params: ParametersHolder): FavoritePropertyItemService {


        // This resolves the FavoriteRepository type, which is distinct from the
        // FavoritesRepository type that the other factories here build and inject.
        val favoritesRepository: FavoriteRepository = scope.get()

        return FavoritePropertyItemInstalledService(
            favoritesRepository
        )
    }
}
