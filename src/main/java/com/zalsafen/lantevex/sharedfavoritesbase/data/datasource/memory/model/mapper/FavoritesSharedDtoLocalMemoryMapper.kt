/*
 * Reduces each shared favorite to a key made of its property id and a domain transaction type, the
 * shape the in-memory favorites list stores.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.FavoritesSharedDto

/**
 * Turns a page of shared favorites into the property keys the in-memory data source keeps, in the
 * order of the page.
 */
class FavoritesSharedDtoLocalMemoryMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper
) {
    fun map(favoritesSharedDto: FavoritesSharedDto): List<PropertyKeyDomainModel> =
        favoritesSharedDto.sharedFavorites.map { favoriteDto ->
            with(favoriteDto.searcherPropertyDto) {
                PropertyKeyDomainModel(
                    propertyId ?: "",
                    transactionTypeDataDomainMapper.map(
                        TransactionType.valueOfOrDefault(transactionType ?: ""),
                        paymentPeriodicity
                    )
                )
            }
        }
}
