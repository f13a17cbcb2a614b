package com.zalsafen.lantevex.infrastructure.di

import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/**
 * Every binding is a singleton except the navigator, which is a factory because each lookup
 * supplies its own Activity.
 */
private val favoritesModuleDeclaration: ModuleDeclaration = {
    single(definition = FavoritesApiClientFactory)
    single(definition = FavoritesCacheFactory)
    single(definition = RemoveFavoriteServiceFactory)
    single(definition = RemoveFavoriteUseCaseFactory)
    single(definition = AddFavoriteUseCaseFactory)
    single(definition = GetFavoritesUseCaseFactory)
    single(definition = GetAllFavoritesUseCaseFactory)
    single(definition = GetFavoriteUseCaseFactory)
    single(definition = GetNextFavoriteUseCaseFactory)
    single(definition = GetPreviousFavoriteUseCaseFactory)
    single(definition = GetFavoriteDetailServiceFactory)
    single(definition = FavoritesTrackerFactory)
    factory(definition = FavoritesNavigatorFactory)
}

val favoritesModule: Module = module(
    moduleDeclaration = favoritesModuleDeclaration
)
