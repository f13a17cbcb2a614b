/*
 * Models the unit types within a promotion as a closed hierarchy. Each subclass passes its own
 * CategoryType to the base, so callers can branch exhaustively with when and read id, surface,
 * price and type without casting. Office adds baths; Property adds rooms, baths, floor and a plan
 * URL.
 */
package com.zalsafen.lantevex.property.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyFloorDomainModel

/**
 * Subclasses override the open vals and pass the same values up. Because type is outside each data
 * class constructor, it takes no part in equals, hashCode or copy.
 */
sealed class PromotionTypologyDomainModel(
    open val id: String,
    open val surface: Int,
    open val price: String,
    val type: CategoryType
) {

    data class Garage(
        override val id: String,
        override val surface: Int,
        override val price: String
    ) : PromotionTypologyDomainModel(
        id, surface, price, CategoryType.Garage
    ) {
        /**
         * Empty companions exist so extension functions can be attached to the type.
         */
        companion object
    }

    data class BoxRoom(
        override val id: String,
        override val surface: Int,
        override val price: String
    ) : PromotionTypologyDomainModel(
        id, surface, price, CategoryType.BoxRoom
    ) {
        companion object
    }

    data class Office(
        override val id: String,
        override val surface: Int,
        override val price: String,
        val baths: Int
    ) : PromotionTypologyDomainModel(
        id, surface, price, CategoryType.Office
    ) {
        companion object
    }

    data class Property(
        override val id: String,
        override val surface: Int,
        override val price: String,
        val rooms: Int,
        val baths: Int,
        val floor: PropertyFloorDomainModel,
        val descriptionPlanUrl: String
    ) : PromotionTypologyDomainModel(
        id, surface, price, CategoryType.New()
    ) {
        companion object
    }
}
