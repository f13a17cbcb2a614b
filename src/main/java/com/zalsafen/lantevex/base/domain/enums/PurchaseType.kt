/*
 * Enumerates purchase filters with integer codes and maps each to a tracking sell type.
 */
package com.zalsafen.lantevex.base.domain.enums

import com.zalsafen.lantevex.tracking.model.SellType

enum class PurchaseType(val value: Int) {
    ALL(0), SECOND_HAND(1), NEW_HOUSING(2);
    /**
     * ALL maps to SECOND_HAND, the same as SECOND_HAND itself.
     */
    fun toSellType(): SellType = if (this == NEW_HOUSING) SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND

    companion object
}
