/*
 * Looks up the favorite stored for one property key, running the repository call inside the base
 * use-case execute wrapper.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

import com.fenlelia.lantevex.favorite.icon.domain.model.FavoriteDomainModel
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class GetFavoriteByPropertyIdUseCase(
    private val favoriteIconRepository: FavoriteIconRepository
) : UseCase() {
    /**
     * The repository's nullable result is passed through unchanged, and no errors are caught here.
     */
    suspend fun execute(propertyKeyDomainModel: PropertyKeyDomainModel): FavoriteDomainModel? =
        execute {
            favoriteIconRepository.getFavoriteById(propertyKeyDomainModel)
        }
}
