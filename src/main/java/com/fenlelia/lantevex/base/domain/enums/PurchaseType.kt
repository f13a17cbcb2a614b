/*
 * Purchase kinds carrying numeric ids, decoded from an id and converted to the tracking SellType.
 */
package com.fenlelia.lantevex.base.domain.enums

import com.zalsafen.lantevex.tracking.model.SellType

enum class PurchaseType(val value: Int) {

    ALL(0),
    SECOND_HAND(1),
    NEW_HOUSING(2);

    companion object {

        /**
         * Unknown ids fall back to SECOND_HAND, not ALL; for example 7 gives SECOND_HAND.
         */
        fun from(id: Int): PurchaseType =
            values().firstOrNull { it.value == id } ?: SECOND_HAND
    }

    /**
     * Only NEW_HOUSING maps to NEW_CONSTRUCTION; ALL and SECOND_HAND both become SECOND_HAND.
     */
    fun toSellType(): SellType = if (this == NEW_HOUSING) {
        SellType.NEW_CONSTRUCTION
    } else {
        SellType.SECOND_HAND
    }
}
