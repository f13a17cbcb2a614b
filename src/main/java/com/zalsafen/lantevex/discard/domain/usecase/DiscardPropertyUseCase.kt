/*
 * Discards a property for a user in three steps. It stores the discard in the repository, then
 * marks each matching property in the currently loaded list as discarded and not favorite. Last,
 * it removes the property from favorites. The flags are set in place on the objects that
 * OnDiscardedPropertiesService returns.
 */
package com.zalsafen.lantevex.discard.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.discard.domain.service.OnDiscardedPropertiesService
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class DiscardPropertyUseCase(
    private val discardedPropertiesRepository: DiscardedPropertiesRepository,
    private val onDiscardedPropertiesService: OnDiscardedPropertiesService,
    private val removeFavoriteService: RemoveFavoriteService,
) : UseCase() {

    suspend fun discard(userId: String, propertyKeyDomainModel: PropertyKeyDomainModel): Boolean = execute {
        discardedPropertiesRepository.addDiscardedProperty(userId, propertyKeyDomainModel)
        refreshLocalStatusOfDiscardedAndFavorite(propertyKeyDomainModel)
        // The block's last expression, removeFavorite's result, supplies discard's Boolean.
        removeFavoriteService.removeFavorite(propertyKeyDomainModel)
    }

    /**
     * Entries match by property-key equality, so every entry with the same key is updated. With no
     * match, the loop changes nothing.
     */
    private suspend fun refreshLocalStatusOfDiscardedAndFavorite(propertyKeyDomainModel: PropertyKeyDomainModel) {
        onDiscardedPropertiesService
            .initializeListPropertiesLoaded()
            .searchItemDomainModel
            .getProperties()
            .filter { it.propertyKey == propertyKeyDomainModel }
            .forEach {
                // Discarding also clears the favorite flag, in line with the removeFavorite call
                // that follows.
                it.isDiscarded = true
                it.isFavorite = false
            }
    }
}
