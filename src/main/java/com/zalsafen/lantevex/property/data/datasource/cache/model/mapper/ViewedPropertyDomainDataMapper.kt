/*
 * Converts a domain property key into the cache record written for a viewed property, the reverse
 * direction of ViewedPropertyDataDomainMapper. The single offer type is split back into two stored
 * fields by two separate injected mappers.
 */
package com.zalsafen.lantevex.property.data.datasource.cache.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.property.data.datasource.cache.model.ViewedPropertyDataModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class ViewedPropertyDomainDataMapper(
        private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
        private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper
) {

    /**
     * Both stored enums come from the same offerType. The periodicity is not read from anywhere
     * else in the key; it is whatever mapToDefault yields for that offer type.
     */
    fun map(propertyKeyDomainModel: PropertyKeyDomainModel): ViewedPropertyDataModel {
        return ViewedPropertyDataModel(
                propertyId = propertyKeyDomainModel.propertyId,
                transactionType = transactionTypeDomainDataMapper.map(propertyKeyDomainModel.offerType),
                paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(propertyKeyDomainModel.offerType)
        )
    }
}
