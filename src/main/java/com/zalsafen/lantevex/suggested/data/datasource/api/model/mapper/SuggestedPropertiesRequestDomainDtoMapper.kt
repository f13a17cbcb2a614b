/*
 * Builds the /contacts request from the suggested-properties domain model, handing each type
 * conversion to an injected mapper and fixing the page size.
 */
package com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.suggested.data.datasource.api.model.ContactedAdRequestModel
import com.zalsafen.lantevex.suggested.domain.model.SuggestedPropertiesRequestDomainModel

class SuggestedPropertiesRequestDomainDtoMapper(
    private val purchaseTypeDomainDataMapper: PurchaseTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val paymentPeriodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper
) {

    fun map(suggestedProperties: SuggestedPropertiesRequestDomainModel): ContactedAdRequestModel {
        return suggestedProperties.toRequest()
    }

    /**
     * Both transactionType and paymentPeriodicity derive from propertyKeyDomainModel.offerType,
     * the latter through mapToDefault; only purchaseType comes from the model's own top-level
     * field.
     */
    private fun SuggestedPropertiesRequestDomainModel.toRequest() = ContactedAdRequestModel(
        propertyId = propertyKeyDomainModel.propertyId,
        purchaseType = purchaseTypeDomainDataMapper.map(purchaseType),
        transactionType = transactionTypeDomainDataMapper.map(propertyKeyDomainModel.offerType),
        paymentPeriodicity = paymentPeriodicityTypeDomainDataMapper.mapToDefault(propertyKeyDomainModel.offerType),
        pageSize = SUGGESTED_PROPERTIES_PAGE_SIZE
    )

    private companion object {
        // Kept as a String because ContactedAdRequestModel.pageSize is a String placed directly in
        // the query; every request built here asks for 15 items.
        private const val SUGGESTED_PROPERTIES_PAGE_SIZE = "15"
    }
}
