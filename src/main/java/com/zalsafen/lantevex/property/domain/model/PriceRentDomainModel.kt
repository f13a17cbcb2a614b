/*
 * Two nullable rent strings; PriceDomainModel.priceRentModel may itself be null.
 */
package com.zalsafen.lantevex.property.domain.model

data class PriceRentDomainModel (
    val rentPriceIndex : String?,
    val lastRentPrice : String?
)
