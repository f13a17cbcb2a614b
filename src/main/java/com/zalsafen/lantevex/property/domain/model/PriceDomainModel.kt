/*
 * Groups numeric and display price values, offer-type pricing, price features and optional rent
 * details; hidePrice is private, so outside code sees it only through equals, copy and toString.
 */
package com.zalsafen.lantevex.property.domain.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class PriceDomainModel(
    val price : Int,
    val originalPrice : Int,
    private val hidePrice : Boolean,
    val priceDescription : String,
    val diffPrice : String,
    val relOfferType :  OfferType,
    val relOfferTypePrice : String,
    val priceFeatures : PriceFeaturesDomainModel,
    val showCounterOffer : Boolean,
    val priceRentModel : PriceRentDomainModel?
)
