package com.zalsafen.lantevex.favorite.infrastructure.di

import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import org.koin.dsl.module

val favoriteBaseModule = module {
    // Koin single: every injection shares one in-memory favorites list instance.
    single { FavoritesListMemoryLocalDataSource() }
}
