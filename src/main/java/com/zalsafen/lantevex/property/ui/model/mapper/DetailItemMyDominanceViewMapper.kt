/*
 * Declares a contract that turns a data-layer string and purchase type into an optional detail
 * item.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel

interface DetailItemMyDominanceViewMapper {
    fun map(dataLayer: String, purchaseType: PurchaseType): DetailItemViewModel?
}
