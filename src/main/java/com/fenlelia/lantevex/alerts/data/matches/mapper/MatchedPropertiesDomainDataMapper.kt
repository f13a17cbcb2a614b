/*
 * Maps a domain match group back to its data model, the reverse of the entity-to-domain mapping.
 * The offer type becomes a numeric transaction type id, each property id is parsed back to an Int,
 * and each match type becomes its string code through toData.
 */
package com.fenlelia.lantevex.alerts.data.matches.mapper

import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertiesDataModel
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertyDomainModel
import com.fenlelia.lantevex.base.domain.enums.OfferType

class MatchedPropertiesDomainDataMapper() {
    fun map(item: MatchedPropertiesDomainModel): MatchedPropertiesDataModel {
        return MatchedPropertiesDataModel(
            _savedSearchId = item.savedSearchId,
            _transactionTypeId = item.offerType.mapToData(),
            _matches = item.matches.map { it.mapMatch() }
        )
    }

    private fun MatchedPropertyDomainModel.mapMatch(): MatchedPropertyDataModel {
        return MatchedPropertyDataModel(
            _propertyId = propertyId.toInt(),
            _matchType = this.matchType.toData(),
            _matchedAt = matchedAt
        )
    }

    private fun OfferType.mapToData(): Int? = when (this) {
        OfferType.Sale -> 1
        OfferType.Rent -> 3
        OfferType.Transfer -> 4
        OfferType.Share -> 5
        is OfferType.HolidayRental -> 8
        OfferType.RentWithOptionToBuy -> 7
        // These two offer types have no numeric id and leave the transaction type null.
        OfferType.Undefined, OfferType.SaleAndRent -> null
    }
}
