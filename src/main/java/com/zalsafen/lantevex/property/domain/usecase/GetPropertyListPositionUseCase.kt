/*
 * Hands back the repository's list position as it stands, through a plain non-suspending call that
 * is not wrapped in execute.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository

class GetPropertyListPositionUseCase(
    private val propertiesRepository: PropertiesRepository
) {

    fun getPropertyListPosition(): PropertyListPositionDomainModel {
        return propertiesRepository.propertyListPosition()
    }
}
