/*
 * Forwards a property id to the repository's placeholder-index update synchronously, without the
 * UseCase base that the other use cases extend.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository

class SetPlaceholderIndexUseCase (
    private val propertiesRepository: PropertiesRepository,
){

    fun updatePlaceholderIndex(propertyId: String){
        propertiesRepository.updatePlaceholdersIndex(propertyId)
    }
}
