/*
 * Fetches a property's full detail and records it as viewed: the key is mapped to a request, the
 * detail service loads the property, then the viewed service stores its key.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService

class GetFavoriteDetailUseCase(
    private val getPropertyDetailService: GetPropertyDetailService,
    private val viewedPropertyService: ViewedPropertyService,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper = PropertyItemRequestDomainMapper()
) : UseCase() {

    suspend fun getFavoriteDetail(propertyKey: PropertyKeyDomainModel): PropertyDetailDomainModel = execute {
        val request = propertyItemRequestDomainMapper.map(propertyKey)
        val propertyDetailDomainModel = getPropertyDetailService.getProperty(request)
        // This uses the key from the loaded detail, not the argument, and runs only after loading
        // succeeds; if getProperty throws, nothing is marked viewed.
        viewedPropertyService.saveViewedProperty(propertyDetailDomainModel.propertyKey)
        propertyDetailDomainModel
    }

}
