/*
 * Registers the favorites mappers as Koin singletons, each created once when first requested and
 * then shared.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorites.icon.view.model.mapper.FavoriteIconEventTrackingMapper
import com.zalsafen.lantevex.favorites.icon.view.model.mapper.IconFavoriteViewNewFavoriteKeyDomainMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesDomainViewMapper
import org.koin.dsl.module

val favoritesMapperModule = module {

    // Here get() resolves the constructor argument by type from Koin's bindings, so that type must
    // be declared in a loaded module or creation fails.
    single {
        IconFavoriteViewNewFavoriteKeyDomainMapper(
            get()
        )
    }

    single {
        FavoritesDomainViewMapper(
            get()
        )
    }

    single {
        FavoriteIconEventTrackingMapper()
    }
}
