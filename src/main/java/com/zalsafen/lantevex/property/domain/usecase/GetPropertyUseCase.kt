/*
 * Loads property detail for the shared list in three ways: the item at the repository's current
 * index, a prebuilt request, or an item looked up by id. Every path goes through
 * GetPropertyDetailService and copies the repository's list position into the result. Only the
 * lookup by id changes the current index.
 */
package com.zalsafen.lantevex.property.domain.usecase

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

    suspend fun getProperty(): PropertyDetailDomainModel {

        return execute {
            val propertyItem = propertiesRepository.getPropertyByIndex(propertiesRepository.getCurrentIndex())
            val propertyKey = propertyItemRequestDomainMapper.map(propertyItem.propertyKey)
            // Delegates to the request overload, so that work runs inside this execute block as
            // well as its own.
            getProperty(propertyKey)
        }
    }

    suspend fun getProperty(
        propertyRequestDomainModel: PropertyRequestDomainModel.Standard
    ): PropertyDetailDomainModel {
        return execute {
            getPropertyDetailService.getProperty(propertyRequestDomainModel)
                .copy(listPosition = propertiesRepository.propertyListPosition())
        }
    }

    /**
     * Returns null when the repository has no item for the id.
     */
    suspend fun getPropertyById(propertyId: String): PropertyDetailDomainModel? {
        return execute {
            val propertyItemDomainModel = propertiesRepository.getPropertyById(propertyId)
            // This runs before the null check. The index from getPropertyIndex is therefore set
            // whether or not an item was found.
            propertiesRepository.setCurrentIndex(propertiesRepository.getPropertyIndex(propertyId))

            propertyItemDomainModel?.let {
                val propertyKey = propertyItemRequestDomainMapper.map(propertyItemDomainModel.propertyKey)
                // The mapped key goes straight to the service here, rather than through the
                // request overload as in getProperty().
                getPropertyDetailService.getProperty(propertyKey)
                    .copy(listPosition = propertiesRepository.propertyListPosition())
            }
        }
    }
}
