/*
 * Converts a domain group of matched properties into its data model. The saved search id is
 * copied, and the offer type becomes a numeric transaction type id. Each match has its string
 * property id parsed to Int and its match type turned into its stored string key through
 * MatchType.toData.
 */
package com.zalsafen.lantevex.matches.domain.model.mapper

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel
import com.zalsafen.lantevex.matches.data.model.MatchedPropertyDataModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesDomainModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertyDomainModel

class MatchedPropertiesDomainDataMapper {

    fun map(item: MatchedPropertiesDomainModel): MatchedPropertiesDataModel {
        return MatchedPropertiesDataModel(
            savedSearchId = item.savedSearchId,
            transactionTypeId = this.mapToData(item.offerType),
            matches = item.matches.map { mapMatch(it) }
        )
    }

    private fun mapMatch(matchedProperty: MatchedPropertyDomainModel): MatchedPropertyDataModel =
        MatchedPropertyDataModel(
            propertyId = matchedProperty.propertyId.toInt(),
            matchType = matchedProperty.matchType.toData(),
            matchedAt = matchedProperty.matchedAt
        )

    /**
     * SaleAndRent and Undefined have no id here, so transactionTypeId is null for them.
     */
    private fun mapToData(offerType: OfferType): Int? {
        return when (offerType) {
            is OfferType.Sale -> 1
            is OfferType.Rent -> 3
            is OfferType.Transfer -> 4
            is OfferType.Share -> 5
            is OfferType.RentWithOptionToBuy -> 7
            is OfferType.HolidayRental -> 8
            is OfferType.SaleAndRent,
            is OfferType.Undefined -> null
        }
    }
}
