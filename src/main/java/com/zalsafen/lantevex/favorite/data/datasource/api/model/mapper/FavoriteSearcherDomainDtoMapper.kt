/*
 * Builds a FavoriteSearcherDto for a favorited property from its key and the favorite id. It
 * starts from SearcherPropertyDto.any() and overwrites only the property id, transaction type and
 * payment periodicity. Both of those enum values come from the key's offer type through the two
 * mappers and are stored as their names.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteSearcherDto
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Both mappers default to new instances, so a caller may pass other instances instead.
 */
internal class FavoriteSearcherDomainDtoMapper(
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper = TransactionTypeDomainDataMapper(),
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper = PeriodicityTypeDomainDataMapper()
) {

    fun map(
        propertyKeyDomainModel: PropertyKeyDomainModel,
        favoriteId: String
    ) = FavoriteSearcherDto(
        favoriteId,
        null,
        SearcherPropertyDto.any().copy(
            paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(
                propertyKeyDomainModel.offerType
            ).name,
            propertyId = propertyKeyDomainModel.propertyId,
            transactionType = transactionTypeDomainDataMapper.map(propertyKeyDomainModel.offerType).name
        )
    )
}
