/*
 * Holds one duplicate ad as an immutable value whose prices are a list of entries, each with its
 * own period.
 */
package com.fenlelia.lantevex.contact.domain.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class DuplicateAdDomainModel(
    val id: String,
    val photo: String,
    val agency: String,
    val prices: List<DuplicateAdPricesDomainModel>,
    val transactionType: OfferType,
    val propertyId: String,
    val priceDescription: String
)
