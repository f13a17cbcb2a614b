package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListRequestMapper

/**
 * Combines the repository, the property-detail service and the shared-list request mapper.
 */
class GetNextSharedFavoriteUseCase(
    private val repository: FavoritesSharedListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService,
    private val favoritesSharedListRequestMapper: FavoritesSharedListRequestMapper
): UseCase() {
}
