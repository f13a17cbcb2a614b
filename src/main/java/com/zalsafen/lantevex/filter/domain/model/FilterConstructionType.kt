/*
 * Closed set of construction filters, each with an integer code, that converts to the tracking
 * sell type and to the base purchase type.
 */
package com.zalsafen.lantevex.filter.domain.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.tracking.model.SellType

sealed class FilterConstructionType(val value: Int) {
    object All : FilterConstructionType(0)
    object SecondHand : FilterConstructionType(1)
    object NewHousing : FilterConstructionType(2)

    /**
     * All falls into SECOND_HAND here, so only NewHousing yields NEW_CONSTRUCTION.
     */
    fun toSellType(): SellType {
        return if (this == NewHousing) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND
    }

    fun toPurchaseType(): PurchaseType {
        return when (this) {
            All -> {
                PurchaseType.ALL
            }

            SecondHand -> {
                PurchaseType.SECOND_HAND
            }

            NewHousing -> {
                PurchaseType.NEW_HOUSING
            }
        }
    }
}
