/*
 * Builds the detail of an agency's property at a given list index. The agency repository picks the
 * item, the detail repository loads its full data, the favorite service sets its favorite status,
 * and the repository's list position is copied in. All work runs inside the UseCase execute
 * wrapper, and a failed detail load is thrown rather than returned.
 */
package com.zalsafen.lantevex.microsite.domain.service

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.domain.service.FavoritePropertyService
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.microsite.data.repository.AgencyPropertyRepository
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper

class GetAgencyDetailService(
    private val detailRepository: PropertyDetailRepository,
    private val agencyPropertyRepository: AgencyPropertyRepository,
    private val favoritePropertyService: FavoritePropertyService,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper = PropertyItemRequestDomainMapper()
) : UseCase() {

    suspend fun getAgencyDetail(
        index: PropertiesIndex,
        filterDomainModel: FilterDomainModel,
        clientId: AgencyIdDomainModel
    ): PropertyDetailDomainModel = execute {
        // getPropertyListPosition is called only after the lookup and favorite update finish,
        // because the copy arguments are evaluated last.
        agencyPropertyRepository.getPropertyByIndex(
            index,
            filterDomainModel,
            clientId
        ).run {
            favoritePropertyService.updatePropertyFavoriteStatus(
                getProperty(property = this)
            )
        }.copy(listPosition = agencyPropertyRepository.getPropertyListPosition())
    }

    private suspend fun getProperty(property: PropertyItemDomainModel): PropertyDetailDomainModel {
        // Unwraps the Either: Right yields the detail, and Left's error is thrown, so execute sees
        // failures as exceptions.
        return detailRepository.getProperty(
            propertyItemRequestDomainMapper.map(property.propertyKey)
        ).let { result ->
            when (result) {
                is Either.Right -> result.value
                is Either.Left -> throw result.value
            }
        }
    }
}
