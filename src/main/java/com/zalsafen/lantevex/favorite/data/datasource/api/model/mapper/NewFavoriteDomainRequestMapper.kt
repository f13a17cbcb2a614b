/*
 * Converts a NewFavoriteKeyDomainModel into the NewFavoriteDto request body. The property id is
 * read from the nested property key, and the promotion id is copied unchanged. The key's offer
 * type drives both the transaction type and the payment periodicity, through the same two mapper
 * classes that FavoriteSearcherDomainDtoMapper uses.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.zalsafen.lantevex.favorite.data.datasource.api.model.NewFavoriteDto
import com.zalsafen.lantevex.favorite.domain.model.NewFavoriteKeyDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper

internal class NewFavoriteDomainRequestMapper(
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper = TransactionTypeDomainDataMapper(),
    private val periodicityTypeDomainDataMapper: PeriodicityTypeDomainDataMapper = PeriodicityTypeDomainDataMapper()
) {

    /**
     * The enum results are sent by name, so renaming an enum constant changes the value sent in
     * the request.
     */
    fun map(newFavoriteKeyDomainModel: NewFavoriteKeyDomainModel) = NewFavoriteDto(
        pageOrigin = "Android",
        paymentPeriodicity = periodicityTypeDomainDataMapper.mapToDefault(
            newFavoriteKeyDomainModel.propertyKeyDomainModel.offerType
        ).name,
        promotionId = newFavoriteKeyDomainModel.promotionId,
        propertyId = newFavoriteKeyDomainModel.propertyKeyDomainModel.propertyId,
        transactionType = transactionTypeDomainDataMapper.map(
            newFavoriteKeyDomainModel.propertyKeyDomainModel.offerType
        ).name
    )

    companion object
}
