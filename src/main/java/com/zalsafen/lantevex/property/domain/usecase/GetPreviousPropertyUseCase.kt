/*
 * Steps the shared property list back by one entry. It reads the item at the repository's previous
 * index and fetches that item's detail. It then makes that index current and stamps the list
 * position on the result.
 */
package com.zalsafen.lantevex.property.domain.usecase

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

    suspend fun getPreviousProperty(): PropertyDetailDomainModel {
        return execute {
            // previousIndex() is queried again further down rather than stored. Both calls must
            // return the same index, or the fetched item and the new current index will not match.
            val propertyItem = propertiesRepository
                .getPropertyByIndex(propertiesRepository.previousIndex())
            val propertyKey = propertyItemRequestDomainMapper.map(propertyItem.propertyKey)
            val propertyDetail = getPropertyDetailService.getProperty(propertyKey)
            // The index moves only after the detail has come back. An exception from mapping or
            // fetching therefore leaves the current index where it was.
            propertiesRepository.setCurrentIndex(propertiesRepository.previousIndex())
            propertyDetail.copy(listPosition = propertiesRepository.propertyListPosition())
        }
    }
}
