/*
 * Koin module for the favorite icon. The tracker is one shared instance, and the view model is
 * built by constructor injection whenever koinViewModel asks for one.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.infrastructure.di

import com.fenlelia.lantevex.favorites.favorite.icon.presentation.tracker.FavoritesFavoriteIconTracker
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel.FavoritesFavoriteIconViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

public val favoritesFavoriteIconPresentationModule: Module = module {
    singleOf(::FavoritesFavoriteIconTracker)
    // viewModelOf builds its instance from constructor parameters that Koin resolves.
    viewModelOf(::FavoritesFavoriteIconViewModel)
}
