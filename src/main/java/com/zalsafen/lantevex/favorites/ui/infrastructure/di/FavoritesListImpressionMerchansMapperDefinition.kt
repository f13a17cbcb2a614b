/*
 * A Koin definition function that creates a FavoritesListImpressionMerchansMapper and takes its
 * single dependency from the scope it is invoked with.
 */
package com.zalsafen.lantevex.favorites.ui.infrastructure.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.mapper.FavoritesListImpressionMerchansMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesListImpressionMerchansMapperDefinition : (Scope, ParametersHolder) -> FavoritesListImpressionMerchansMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesListImpressionMerchansMapper {
        // scope.get() infers the type to resolve from the constructor parameter, and Koin throws
        // at call time if no such mapper is registered in reach of that scope.
        return FavoritesListImpressionMerchansMapper(
            propertiesListImpressionsMerchansMapper = scope.get()
        )
    }
}
