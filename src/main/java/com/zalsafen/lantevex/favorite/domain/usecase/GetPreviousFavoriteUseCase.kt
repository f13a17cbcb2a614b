package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService

class GetPreviousFavoriteUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService
) : UseCase() {

    /**
     * Unlike the next-favorite case, the list is never reloaded here, so the key comes only from
     * what the repository already holds.
     */
    suspend fun getPreviousFavorite(): PropertyDetailDomainModel = execute {
        val previousFavorite = favoritesListsRepository.getPreviousFavoriteDetail()

        getPropertyDetailService.getProperty(
            PropertyRequestDomainModel.Standard(previousFavorite)
        )
    }
}
