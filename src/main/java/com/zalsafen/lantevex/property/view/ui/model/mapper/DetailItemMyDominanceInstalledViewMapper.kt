/*
 * Maps a data-layer string and a purchase type to the detail-screen MyDominance item by passing
 * both to DetailAdvertisingDataLayerMapper and wrapping its result in
 * DetailItemMyDominanceViewModel.
 */
package com.zalsafen.lantevex.property.view.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.DetailItemMyDominanceViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMyDominanceViewMapper
import com.zalsafen.lantevex.tracker.dataLayer.DetailAdvertisingDataLayerMapper

class DetailItemMyDominanceInstalledViewMapper(val detailAdvertisingDataLayerMapper: DetailAdvertisingDataLayerMapper) :
    DetailItemMyDominanceViewMapper {

    /**
     * Every call returns a new DetailItemMyDominanceViewModel, and no input is filtered out or
     * turned into null here.
     */
    override fun map(dataLayer: String, purchaseType: PurchaseType): DetailItemViewModel =
        DetailItemMyDominanceViewModel(detailAdvertisingDataLayerMapper.map(dataLayer, purchaseType))
}
