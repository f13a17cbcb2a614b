/*
 * Builds a SetCurrentFavoriteIndexUseCase around the FavoritesRepository resolved from the Koin
 * scope, ignoring the parameters. FavoritesPresenterFactory injects this use case, and
 * GetFavoritesListPositionUseCase wraps the same repository type.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.usecase.SetCurrentFavoriteIndexUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetCurrentFavoriteIndexUseCaseFactory :
    Function2<Scope, ParametersHolder, SetCurrentFavoriteIndexUseCase> {


    override fun invoke(scope: Scope, params: ParametersHolder): SetCurrentFavoriteIndexUseCase {


        val repository: FavoritesRepository = scope.get()

        return SetCurrentFavoriteIndexUseCase(
            repository
        )
    }
}
