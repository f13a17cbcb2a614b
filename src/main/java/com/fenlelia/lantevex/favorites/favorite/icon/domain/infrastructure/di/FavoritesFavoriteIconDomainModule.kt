/*
 * Registers the unassign-from-list use case with Koin.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.domain.infrastructure.di

import com.fenlelia.lantevex.favorites.favorite.icon.domain.usecase.UnAssignFavoriteFromListUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val favoritesFavoriteIconDomainModule: Module = module {

    // factoryOf builds a new instance on each request and injects both constructor dependencies
    // from the container.
    factoryOf(::UnAssignFavoriteFromListUseCase)
}
