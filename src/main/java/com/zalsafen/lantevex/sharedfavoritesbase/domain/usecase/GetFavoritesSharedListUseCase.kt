package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository

/**
 * Takes only the shared-lists repository.
 */
class GetFavoritesSharedListUseCase(
    private val repository: FavoritesSharedListsRepository
): UseCase() {
}
