/*
 * Turns a favourites DTO into property keys, one per favourite and in the same order. Each key
 * uses the favourite's searcher property id and an offer type. The injected transaction type
 * mapper derives that offer type from the transaction type and the payment periodicity.
 */
package com.zalsafen.lantevex.favorite.data.datasource.memory.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesDto
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class FavoritesDtoLocalMemoryMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper
) {
    fun map(favoritesDto: FavoritesDto): List<PropertyKeyDomainModel> {
        return with(favoritesDto) {
            favorites.map { favoriteDto ->
                with(favoriteDto.searcherPropertyDto) {
                    // A missing property id becomes an empty string, and a missing transaction
                    // type reaches valueOfOrDefault as an empty string.
                    PropertyKeyDomainModel(
                        propertyId ?: "",
                        transactionTypeDataDomainMapper.map(
                            TransactionType.valueOfOrDefault(
                                transactionType ?: ""
                            ),
                            paymentPeriodicity
                        )
                    )
                }
            }
        }
    }
}
