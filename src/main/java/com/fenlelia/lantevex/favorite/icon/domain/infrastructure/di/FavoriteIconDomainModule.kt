/*
 * Registers the favorite-icon use cases with Koin, each built from the container's
 * FavoriteIconRepository, plus UserDataRepository for adding, removing and the deletability check.
 * Both repositories must be resolvable in the Koin graph whenever a use case is requested, or that
 * get call fails.
 */
package com.fenlelia.lantevex.favorite.icon.domain.infrastructure.di

import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.GetFavoriteByPropertyIdUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.GetFavoriteIconUpdatedUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.IsFavoriteDeletableUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteUseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import org.koin.dsl.module

val favoriteIconDomainModule = module {

    // Factory scope gives each injection a fresh use case, so callers never share an instance.
    factory { AddFavoriteUseCase(get<FavoriteIconRepository>(), get<UserDataRepository>()) }

    factory { GetFavoriteByPropertyIdUseCase(get<FavoriteIconRepository>()) }

    factory { RemoveFavoriteUseCase(get<FavoriteIconRepository>(), get<UserDataRepository>()) }

    factory { IsFavoriteDeletableUseCase(get<FavoriteIconRepository>(), get<UserDataRepository>()) }

    factory { GetFavoriteIconUpdatedUseCase(get<FavoriteIconRepository>()) }
}
