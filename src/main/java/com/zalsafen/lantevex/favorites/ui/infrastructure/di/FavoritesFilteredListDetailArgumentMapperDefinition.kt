/*
 * Builds a FavoritesFilteredListDetailArgumentMapper as a Koin definition function that receives
 * the resolving scope and the call parameters.
 */
package com.zalsafen.lantevex.favorites.ui.infrastructure.di

import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesFilteredListDetailArgumentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesFilteredListDetailArgumentMapperDefinition :
    (Scope, ParametersHolder) -> FavoritesFilteredListDetailArgumentMapper {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FavoritesFilteredListDetailArgumentMapper {
        // Each invocation constructs a new mapper, and scope.get() resolves the string provider by
        // the type the constructor parameter expects.
        return FavoritesFilteredListDetailArgumentMapper(
            stringProvider = scope.get()
        )
    }
}
