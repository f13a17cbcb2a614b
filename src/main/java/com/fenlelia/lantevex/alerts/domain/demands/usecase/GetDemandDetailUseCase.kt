/*
 * Fetches a property's detail by wrapping the given key in a standard property request, then
 * records the property as viewed. The repository result is folded inside execute: a left value is
 * thrown as-is, and a right value is saved as viewed and returned.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDetailRequestDomainModel
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService

@OpenClassOnDebug
class GetDemandDetailUseCase(
    val propertyDetailRepository: PropertyDetailRepository,
    val viewedPropertyService: ViewedPropertyService
) : UseCase() {

    suspend fun getDetail(propertyKeyDomainModel: PropertyKeyDomainModel): PropertyDetailDomainModel =
        execute {
            // Only the key is read back from this model, and its second argument is an empty
            // string.
            val model =
                DemandDetailRequestDomainModel(propertyKeyDomainModel, "")

            propertyDetailRepository.getProperty(
                PropertyRequestDomainModel.Standard(
                    model.propertyKeyDomainModel
                )
            ).fold(
                ifLeft = { throw it },
                ifRight = {
                    viewedPropertyService.saveViewedProperty(it.propertyKey)
                    it
                }
            )
        }
}
