package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository

/**
 * Takes only the shared-lists repository.
 */
class GetFavoriteSharedDetailListPositionUseCase(
    private val repository: FavoritesSharedListsRepository
): UseCase() {
}
