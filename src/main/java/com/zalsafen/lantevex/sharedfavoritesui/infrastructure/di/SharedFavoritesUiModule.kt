package com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di

import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListScreenViewModel
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListViewModel
import com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel.FavoritesSharedMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * viewModelOf resolves every constructor argument from Koin by type, so each parameter type must
 * be defined in a loaded module.
 */
val sharedFavoritesUiModule: Module = module {
    viewModelOf(::FavoritesSharedListScreenViewModel)

    viewModelOf(::FavoritesSharedListViewModel)

    viewModelOf(::FavoritesSharedMapViewModel)
}
