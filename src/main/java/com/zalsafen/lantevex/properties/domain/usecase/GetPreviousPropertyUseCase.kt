/*
 * Steps back one item in the cached property list. It reads the entry at the repository's previous
 * index and maps that entry's key into a detail request. It then fetches the full details, moves
 * the current index, and stamps the new list position onto the returned model.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService

class GetPreviousPropertyUseCase(
    private val getPropertyDetailService: GetPropertyDetailService,
    private val propertiesRepository: PropertiesRepository,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper
) : UseCase() {

    suspend fun getPreviousProperty(): PropertyDetailDomainModel = execute {
        val returnedProperty = propertiesRepository.getPropertyByIndex(propertiesRepository.previousIndex())
        val previous = propertyItemRequestDomainMapper.map(returnedProperty.propertyKey)
        val property = getPropertyDetailService.getProperty(previous)
        // The index moves only after the detail fetch returns, so a failed fetch leaves the
        // current index where it was.
        propertiesRepository.setCurrentIndex(propertiesRepository.previousIndex())
        property.copy(
            listPosition = propertiesRepository.propertyListPosition()
        )
    }
}
