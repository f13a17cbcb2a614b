package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository

/**
 * Takes the repository and the property-detail service, but no request mapper.
 */
class GetPreviousSharedFavoriteUseCase(
    private val repository: FavoritesSharedListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService
): UseCase() {
}
