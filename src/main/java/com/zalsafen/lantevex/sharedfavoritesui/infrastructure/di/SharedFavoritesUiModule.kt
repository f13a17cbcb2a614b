/*
 * Declares the Koin definitions of the shared favourites view models and the paginated detail
 * presenter. The three view models are built by constructor reference, so Koin fills each
 * constructor parameter from its graph. The presenter is a factory that needs a Context when
 * resolved, and it passes that Context on to its favourite detail and media navigators.
 */
package com.zalsafen.lantevex.sharedfavoritesui.infrastructure.di

import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListScreenViewModel
import com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel.FavoritesSharedListViewModel
import com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel.FavoritesSharedMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module
import android.content.Context
import com.zalsafen.lantevex.sharedfavoritesui.detail.viewmodel.PaginatedSharedFavoriteDetailPresenter
import org.koin.core.parameter.parametersOf

val sharedFavoritesUiModule: Module = module {
    // viewModelOf resolves every constructor argument with get(), so each one must have its own
    // definition in a loaded module.
    viewModelOf(::FavoritesSharedListScreenViewModel)

    viewModelOf(::FavoritesSharedListViewModel)

    viewModelOf(::FavoritesSharedMapViewModel)

    // The detail of a shared list's favourite: its navigators take the screen's context.
    factory { (context: Context) ->
        PaginatedSharedFavoriteDetailPresenter(
            getSharedFavoriteUseCase = get(),
            getNextSharedFavoriteUseCase = get(),
            getFavoriteSharedDetailListPositionUseCase = get(),
            getPreviousSharedFavoriteUseCase = get(),
            propertyDetailDomainViewMapper = get(),
            tracker = get(),
            favoritePropertyDetailNavigator = get { parametersOf(context) },
            propertyKeyViewDomainMapper = get(),
            mediaNavigator = get { parametersOf(context) },
            contactViewArgumentsMapper = get(),
            getLanguageUseCase = get(),
            getContactUserDataUseCase = get()
        )
    }
}
