/*
 * Turns a domain property key into the API DTO. The property id is copied as is, while the payment
 * periodicity and the transaction type are both worked out from the same offer type by the two
 * injected mappers, and the DTO stores only the name of each result.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyKeyDto
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class PropertyKeyDomainDtoMapper(
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
) {

    /**
     * The offer type feeds both mappers, so periodicity and transaction type always agree with one
     * source value and need no separate input.
     */
    fun map(propertyKeyDomainModel: PropertyKeyDomainModel): PropertyKeyDto =
        PropertyKeyDto(
            id = propertyKeyDomainModel.propertyId,
            paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(
                propertyKeyDomainModel.offerType
            ).name,
            transactionType = transactionTypeDomainDataMapper.map(
                propertyKeyDomainModel.offerType
            ).name
        )
}
