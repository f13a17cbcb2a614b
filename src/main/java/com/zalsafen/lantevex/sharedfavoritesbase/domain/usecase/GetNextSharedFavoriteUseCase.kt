/*
 * Moves to the next favourite of the current shared list and loads its detail. The repository
 * holds the link, sort order, page size and the cursor over the list. The list is reloaded only
 * when the repository reports no next entry, and then the next key is read and its detail fetched.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListRequestMapper
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel

class GetNextSharedFavoriteUseCase(
    private val repository: FavoritesSharedListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService,
    private val favoritesSharedListRequestMapper: FavoritesSharedListRequestMapper
): UseCase() {

    /**
     * Loads the shared list again, in the order and size on screen, when the next favourite is not
     * in memory yet.
     */
    suspend fun getNextSharedFavorite(): PropertyDetailDomainModel = execute {
        if (!repository.existNextFavoriteDetail()) {
            // The reload request is rebuilt from the stored link, sort and page size, so it
            // matches the list already on screen. Its return value is dropped, and only the
            // repository's state afterwards is used.
            repository.getFavoritesSharedList(
                favoritesSharedListRequestMapper.map(
                    repository.getCurrentFavoritesSharedUrl(),
                    repository.getCurrentFavoritesSortBy(),
                    repository.getCurrentFavoritesPageSize()
                )
            )
        }
        // getNextFavoriteDetail must run after the reload, since only then can the repository hold
        // the next entry.
        getPropertyDetailService.getProperty(
            PropertyRequestDomainModel.Standard(repository.getNextFavoriteDetail())
        )
    }
}
