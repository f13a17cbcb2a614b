/*
 * Maps a transaction type string to an OfferType, accepting either a word or a numeric code for
 * each of five offers.
 */
package com.fenlelia.lantevex.properties.data.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType

class OfferTypeDtoDomainMapper {

    fun mapTransactionType(
        type: String
    ): OfferType {
        // Matching is case-sensitive: "sale" and "2" both give Undefined, while "SALE" and "1"
        // give Sale.
        return when (type) {
            "SALE", "1" -> OfferType.Sale
            "RENT", "3" -> OfferType.Rent
            "TRANSFER", "4" -> OfferType.Transfer
            "SHARE", "5" -> OfferType.Share
            "RENT_WITH_OPTION_TO_BUY", "7" -> OfferType.RentWithOptionToBuy
            else -> OfferType.Undefined
        }
    }
}
