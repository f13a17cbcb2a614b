/*
 * Fetches a property's detail record from the detail service and stamps it with the list position
 * kept by the properties repository. The repository supplies both the list entries and the current
 * index. One entry point reads the entry at the current index, one takes a ready request, and one
 * looks up by id and moves the current index first. Each body runs inside the inherited execute
 * wrapper.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService

class GetPropertyUseCase(
    private val getPropertyDetailService: GetPropertyDetailService,
    private val propertiesRepository: PropertiesRepository,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper
) : UseCase() {

    /**
     * Reads the repository entry at its current index, maps that entry's key into a request, and
     * delegates to the overload below, which adds the list position.
     */
    suspend fun getProperty(): PropertyDetailDomainModel = execute {
        val property = propertiesRepository.getPropertyByIndex(propertiesRepository.getCurrentIndex())
        val propertyRequestDomainModel = propertyItemRequestDomainMapper.map(property.propertyKey)
        getProperty(propertyRequestDomainModel)
    }

    /**
     * The service result is returned as a copy whose listPosition is replaced by the repository's
     * current value; the other fields stay as the service gave them.
     */
    suspend fun getProperty(propertyRequestDomainModel: PropertyRequestDomainModel.Standard): PropertyDetailDomainModel = execute {
        val property = getPropertyDetailService.getProperty(propertyRequestDomainModel)
        property.copy(
            listPosition = propertiesRepository.propertyListPosition()
        )
    }

    suspend fun getPropertyById(propertyId: String): PropertyDetailDomainModel? = execute {
        val property = propertiesRepository.getPropertyById(propertyId)

        // The current index is set before the null check, so it moves to whatever getPropertyIndex
        // returns for this id even when no matching property exists.
        propertiesRepository.setCurrentIndex(propertiesRepository.getPropertyIndex(propertyId))

        // A missing property yields null without calling the service.
        property?.let {
            val propertyRequestDomainModel = propertyItemRequestDomainMapper.map(it.propertyKey)
            getPropertyDetailService.getProperty(propertyRequestDomainModel).copy(
                listPosition = propertiesRepository.propertyListPosition()
            )
        }
    }
}
