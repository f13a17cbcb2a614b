/*
 * Declares a Koin module that registers the in-memory favorites list data source and the DTO,
 * domain and request mappers as singletons, so every injection point shares one instance of each.
 * Nothing is created until first requested.
 */
package com.zalsafen.lantevex.favorite.infrastructure.di

import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoriteCollaborationDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoriteFormatDate
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoritesListDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoritesListsAssignedDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoritesListsDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.PaginatedFavoritesSearcherDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import com.zalsafen.lantevex.favorite.data.datasource.memory.model.mapper.FavoritesDtoLocalMemoryMapper
import com.zalsafen.lantevex.favorite.domain.model.mapper.FavoritesListRequestMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val favoriteBaseModule = module {
    // Built with an explicit lambda calling the no-argument constructor, so nothing is resolved
    // from Koin for it.
    single { FavoritesListMemoryLocalDataSource() }

    // The mappers that FavoritesListsRepository and the list use cases take.
    singleOf(::FavoriteFormatDate)
    // singleOf calls the referenced constructor and resolves each of its parameters from Koin, so
    // each mapper's dependencies must be registered somewhere.
    singleOf(::FavoriteCollaborationDtoDomainMapper)
    singleOf(::PaginatedFavoritesSearcherDtoDomainMapper)
    singleOf(::FavoritesListDtoDomainMapper)
    singleOf(::FavoritesListsDtoDomainMapper)
    singleOf(::FavoritesListsAssignedDtoDomainMapper)
    singleOf(::FavoritesDtoLocalMemoryMapper)
    singleOf(::FavoritesListRequestMapper)
}
