/*
 * Declares a UseCase subclass whose constructor takes a property detail repository and a
 * viewed-property service and keeps both as private properties; @OpenClassOnDebug is applied to
 * the class.
 */
package com.zalsafen.lantevex.demands.detail.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService

@OpenClassOnDebug
class GetDemandDetailUseCase(private val propertyDetailRepository: PropertyDetailRepository,
    private val viewedPropertyService: ViewedPropertyService) : UseCase() {
}
