/*
 * Undoes a discard for the logged-in user. recover deletes the stored discard record keyed by that
 * user's id and the property key. It then clears the discarded flag on matching items in the
 * property list held by the discard service. Both steps sit inside the execute block of the
 * UseCase base.
 */
package com.zalsafen.lantevex.discard.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.discard.domain.service.OnDiscardedPropertiesService
import com.zalsafen.lantevex.properties.common.domain.model.properties
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class RecoverDiscardedPropertyUseCase(
    private val discardedPropertiesRepository: DiscardedPropertiesRepository,
    private val onDiscardedPropertiesService: OnDiscardedPropertiesService,
    private val userLoggedService: GetUserLoggedUseCase
) : UseCase() {

    suspend fun recover(propertyKeyDomainModel: PropertyKeyDomainModel) {
        execute {
            // The user is looked up on every call, so the delete targets whoever is logged in at
            // that moment.
            val user = userLoggedService.getUserLogged()
            discardedPropertiesRepository.deleteDiscardedProperty(
                user.userId,
                propertyKeyDomainModel
            )
            // This runs only after the repository delete call returns, so the local flag is
            // cleared only once the stored record has been removed.
            refreshLocalDiscardedStatus(propertyKeyDomainModel)
        }
    }

    // Marks the already loaded properties matching the key as no longer discarded
    private suspend fun refreshLocalDiscardedStatus(propertyKeyDomainModel: PropertyKeyDomainModel) {
        execute {
            val propertiesDomainModel = onDiscardedPropertiesService.initializeListPropertiesLoaded()
            // Items match by PropertyKeyDomainModel equality, and every item with an equal key is
            // updated; an empty or non-matching list changes nothing.
            propertiesDomainModel.searchItemDomainModel.properties.filter { propertyItem ->
                propertyItem.propertyKey == propertyKeyDomainModel
            }.forEach { propertyItem ->
                propertyItem.isDiscarded = false
            }
        }
    }
}
