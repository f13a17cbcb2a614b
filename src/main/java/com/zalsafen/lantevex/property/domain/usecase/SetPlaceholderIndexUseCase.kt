/*
 * Passes a property id straight to the repository's placeholders-index update, adding no checks or
 * logic of its own.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository

class SetPlaceholderIndexUseCase(
    private val propertiesRepository: PropertiesRepository
) {
    fun updatePlaceholderIndex(propertyId: String) {
        propertiesRepository.updatePlaceholdersIndex(propertyId)
    }
}
