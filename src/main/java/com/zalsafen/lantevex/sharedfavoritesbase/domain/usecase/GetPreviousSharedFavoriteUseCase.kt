/*
 * Loads the detail of the favourite before the current one in the shared list, taking its key from
 * the repository. Unlike the next step, no reload is tried first.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel

class GetPreviousSharedFavoriteUseCase(
    private val repository: FavoritesSharedListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService
): UseCase() {

    suspend fun getPreviousSharedFavorite(): PropertyDetailDomainModel = execute {
        // What happens at the start of the list is left to getPreviousFavoriteDetail.
        getPropertyDetailService.getProperty(
            PropertyRequestDomainModel.Standard(repository.getPreviousFavoriteDetail())
        )
    }
}
