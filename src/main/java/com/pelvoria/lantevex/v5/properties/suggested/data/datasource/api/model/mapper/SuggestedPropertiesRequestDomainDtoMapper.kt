/*
 * Builds the API request for suggested properties from the domain request. The property id and
 * offer type come from the property key, and injected mappers translate the purchase, transaction
 * and payment periodicity types. The public map only forwards to toRequest.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.mapper

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.ContactedAdRequestModel
import com.pelvoria.lantevex.v5.properties.suggested.domain.model.SuggestedPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper

class SuggestedPropertiesRequestDomainDtoMapper(
    private val purchaseTypeDomainDataMapper: PurchaseTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val paymentPeriodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper
) {

    private fun toRequest(model: SuggestedPropertiesRequestDomainModel) =
        ContactedAdRequestModel(
            model.propertyKeyDomainModel.propertyId,
            purchaseTypeDomainDataMapper.map(model.purchaseType),
            transactionTypeDomainDataMapper.map(model.propertyKeyDomainModel.offerType),
            paymentPeriodicityTypeDomainDataMapper.mapToDefault(model.propertyKeyDomainModel.offerType),
            "15"
        )

    fun map(suggestedProperties: SuggestedPropertiesRequestDomainModel) = toRequest(suggestedProperties)
}
