/*
 * Holds one listing inside a promotion as a data class, so two instances with equal field values
 * compare equal and can be copied with selected fields changed.
 */
package com.fenlelia.lantevex.promotion.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel

/**
 * Surface, rooms, bathrooms and price are plain Int fields with no range checks, and floor is kept
 * as a String; favoriteAd is the only nullable field, so every other value must be supplied at
 * construction.
 */
data class PromotionProperty(
    val id: String,
    val propertyId: String,
    val propertyType: CategoryType,
    val propertySubType: CategorySubtype,
    val surface: Int,
    val rooms: Int,
    val bathrooms: Int,
    val extras: List<ExtrasType>,
    val mediaList: List<String>,
    val priceDescription: String,
    val transactionType: OfferType,
    val price: Int,
    val isFavorite: Boolean,
    val favoriteAd: FavoriteAdDomainModel?,
    val phone: String,
    val isProSellHouse: Boolean,
    val isProfessional: Boolean,
    val tracking: PropertyTrackingDomainModel,
    val products: List<Product>,
    val agencyReference: String,
    val floor: String,
    val hasVideo: Boolean,
    val hasTourVirtual: Boolean,
)
