/*
 * Turns a cached viewed-property record into its domain form. The id is copied unchanged. The
 * transaction type and payment periodicity are merged into one offer type by the injected
 * transaction-type mapper. The result is wrapped in a property key inside the viewed-property
 * domain model.
 */
package com.zalsafen.lantevex.property.data.datasource.cache.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.property.data.datasource.cache.model.ViewedPropertyDataModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.ViewedPropertyDomainModel

class ViewedPropertyDataDomainMapper(private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper) {

    /**
     * The offer type is derived from both stored values together, so the two fields go into a
     * single mapper call rather than being mapped one by one.
     */
    fun map(viewedPropertyDataModel: ViewedPropertyDataModel): ViewedPropertyDomainModel {
        return ViewedPropertyDomainModel(
                propertyKeyDomainModel = PropertyKeyDomainModel(
                        propertyId = viewedPropertyDataModel.propertyId,
                        offerType = transactionTypeDataDomainMapper.map(
                                transactionType = viewedPropertyDataModel.transactionType,
                                paymentPeriodicity = viewedPropertyDataModel.paymentPeriodicity
                        )
                )
        )
    }
}
