/*
 * Builds a GetFavoritesListPositionUseCase around the FavoritesRepository resolved from the Koin
 * scope, ignoring the parameters. Whether it sees the same repository instance as
 * SetCurrentFavoriteIndexUseCase depends on how FavoritesRepository is registered.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListPositionUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFavoritesListPositionUseCaseFactory :
    Function2<Scope, ParametersHolder, GetFavoritesListPositionUseCase> {


    override fun invoke(scope: Scope, params: ParametersHolder): GetFavoritesListPositionUseCase {


        val repository: FavoritesRepository = scope.get()

        return GetFavoritesListPositionUseCase(
            repository
        )
    }
}
