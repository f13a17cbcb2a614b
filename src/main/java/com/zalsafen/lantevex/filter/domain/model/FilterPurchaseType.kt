/*
 * Maps a filter's purchase choice, each with an integer code, to the domain PurchaseType and to a
 * tracking SellType.
 */
package com.zalsafen.lantevex.filter.domain.model

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.tracking.model.SellType

/**
 * The codes do not follow declaration order: NewHousing is 1 and SecondHand is 2.
 */
sealed class FilterPurchaseType(val value: Int) {
    object All : FilterPurchaseType(0)
    object SecondHand : FilterPurchaseType(2)
    object NewHousing : FilterPurchaseType(1)

    fun toPurchaseType(): PurchaseType {
        return when (this) {
            All -> PurchaseType.ALL
            SecondHand -> PurchaseType.SECOND_HAND
            NewHousing -> PurchaseType.NEW_HOUSING
        }
    }

    /**
     * All and SecondHand both map to SECOND_HAND, and only NewHousing gives NEW_CONSTRUCTION.
     */
    fun toSellType() = if (this == NewHousing) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND
}
