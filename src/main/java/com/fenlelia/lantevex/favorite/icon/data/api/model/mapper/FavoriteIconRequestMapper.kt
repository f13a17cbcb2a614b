/*
 * Builds the add-favorite request body from a property key and a promotion id. The payment
 * periodicity and the transaction type both come from the key's single offerType, through two
 * injected mappers.
 */
package com.fenlelia.lantevex.favorite.icon.data.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.favorite.icon.data.api.model.AddFavoriteRequestDto
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class FavoriteIconRequestMapper(
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) {

    /**
     * Each call returns a new DTO. Both mapped fields are sent as the .name of the mapped value,
     * and pageOrigin is always the file-level constant.
     */
    fun map(propertyKey: PropertyKeyDomainModel, promotionId: String): AddFavoriteRequestDto {
        return AddFavoriteRequestDto(
            pageOrigin = PAGE_ORIGIN,
            paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(propertyKey.offerType).name,
            promotionId = promotionId,
            propertyId = propertyKey.propertyId,
            transactionType = transactionTypeDomainDataMapper.map(propertyKey.offerType).name
        )
    }

}
