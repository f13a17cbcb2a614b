/*
 * Creates a FavoritePropertyService for Koin and hands it the FavoriteRepository from the same
 * scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It has the same shape as a Koin definition function, so the object can be used in place of a
 * definition lambda.
 */
private object FavoritePropertyServiceProvider : (Scope, ParametersHolder) -> FavoritePropertyService {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        FavoritePropertyService(
            scope.get<FavoriteRepository>()
        )
}
