/*
 * Maps my-dominance data into a detail item by returning null for every data layer string and
 * purchase type, so no item comes out.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMyDominanceViewMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper

class DetailItemMyDominanceInstantViewMapper(
    private val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper
) : DetailItemMyDominanceViewMapper {
    /**
     * Callers must handle null, since it is the only value this returns.
     */
    override fun map(
        dataLayer: String,
        purchaseType: PurchaseType
    ): DetailItemViewModel? {
        // No item is produced
        return null
    }
}
