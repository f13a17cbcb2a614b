/*
 * Returns the property list position straight from the properties repository, with nothing else
 * done to it.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository

class GetPropertyListPositionUseCase(
    private val propertiesRepository: PropertiesRepository
) {
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun getPropertyListPosition(): PropertyListPositionDomainModel =
        propertiesRepository.propertyListPosition()
}
