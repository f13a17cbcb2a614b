/*
 * Supplies Koin with a function that constructs a FavoritesListSharedUrlMapper from a string
 * provider found in the given scope.
 */
package com.zalsafen.lantevex.favorites.ui.infrastructure.di

import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesListSharedUrlMapperDefinition : (Scope, ParametersHolder) -> FavoritesListSharedUrlMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesListSharedUrlMapper {
        // Each call builds a fresh mapper that uses whatever string provider the given scope
        // resolves.
        return FavoritesListSharedUrlMapper(
            stringProvider = scope.get()
        )
    }
}
