/*
 * Closed set of filter options a search can carry: offer and purchase types, category, numeric
 * ranges for rooms, bathrooms, price and surface, conservation state and extras. Range options
 * hold from and to bounds as plain integers, and the two wrapper classes base equality on their
 * single held value.
 */
package com.zalsafen.lantevex.filter.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.OfferType as LantevexOfferType

sealed class FilterOptionDomainModel {
    class OfferType protected constructor() : FilterOptionDomainModel() {
        lateinit var offerType: LantevexOfferType
            private set

        /**
         * Equality and hash use only offerType, so two instances with the same offer type match in
         * sets and maps; reading offerType before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OfferType) return false
            return offerType == other.offerType
        }

        override fun hashCode(): Int = offerType.hashCode()

        override fun toString(): String = "OfferType(offerType=$offerType)"
    }

    class PurchaseType protected constructor() : FilterOptionDomainModel() {
        lateinit var purchaseType: FilterConstructionType
            private set

        /**
         * Same value-based equality as OfferType, keyed on the construction filter.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchaseType) return false
            return purchaseType == other.purchaseType
        }

        override fun hashCode(): Int = purchaseType.hashCode()

        override fun toString(): String = "PurchaseType(purchaseType=$purchaseType)"
    }
    data class CategorySubType(val subtype: CategorySubtype, val type: CategoryType): FilterOptionDomainModel()
    /**
     * from and to are stored as given; nothing here checks their order.
     */
    data class Rooms(val from: Int, val to: Int) : FilterOptionDomainModel()
    data class Bathrooms(val from: Int, val to: Int) : FilterOptionDomainModel()
    data class Price(val from: Int, val to: Int) : FilterOptionDomainModel()
    data class Surface(val from: Int, val to: Int) : FilterOptionDomainModel()
    data class ConservationState(val conservationState: ConservationStatesType) : FilterOptionDomainModel()
    data class Extras(val extras: ExtrasType) : FilterOptionDomainModel()
}
