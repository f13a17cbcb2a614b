/*
 * Fetches a translated property description for a presentation-layer key and target language by
 * delegating to PropertyDetailRepository inside UseCase's execute wrapper.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class GetPropertyDescriptionTranslation(
    private val propertyDetailRepository: PropertyDetailRepository
) : UseCase() {
    suspend fun getTranslation(
        propertyKey: PropertyKeyPresentationModel,
        targetLanguage: String
    ) = execute { propertyDetailRepository.getDescriptionTranslation(propertyKey, targetLanguage) }
}
