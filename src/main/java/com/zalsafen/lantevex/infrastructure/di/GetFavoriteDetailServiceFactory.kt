/*
 * Assembles a GetFavoriteDetailService from the favorites and property detail repositories plus
 * the viewed-property service, all resolved from the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.service.GetFavoriteDetailService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFavoriteDetailServiceFactory : Function2<Scope, ParametersHolder, GetFavoriteDetailService> {
    /**
     * Nothing from parametersHolder is used.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = GetFavoriteDetailService(
        favoritesRepository = scope.get(),
        propertyDetailRepository = scope.get(),
        viewedPropertyService = scope.get()
    )
}
