/*
 * Extends UseCase and holds the FavoriteRepository passed to its constructor as a private
 * property.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository

class IsFavoriteUseCase(
    private val favoriteRepository: FavoriteRepository,
) : UseCase() {
}
