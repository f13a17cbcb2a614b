/*
 * Sets the favorite status and then the viewed status on each property item through two injected
 * services, inside execute. The output keeps the input order and size, and an empty list gives an
 * empty list.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class PropertyItemCheckFavoriteAndViewedService(
    private val setPropertyItemFavoriteService: SetPropertyItemFavoriteService,
    private val setPropertyItemViewedService: SetPropertyItemViewedService
) : UseCase() {

    suspend fun handleProperties(properties: List<PropertyItemDomainModel>): List<PropertyItemDomainModel> = execute {
        properties
            .map {
                setPropertyItemFavoriteService.setPropertyItemFavoriteStatus(it)
            }
            .map {
                // Receives the item already returned by the favorite service, so viewed status is
                // applied on top of favorite status.
                setPropertyItemViewedService.setPropertyItemViewed(it)
            }
    }
}
