/*
 * Builds the click-property tracking event for a property card on the map, always with the MAP
 * page type and the fixed "card_map" position.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

class MapClickPropertyEventTrackingMapper {

    /**
     * The offer type comes from the property key, while the sell type and pack type come from the
     * tracking view model.
     */
    fun map(trackingViewModel: PropertyItemTrackingViewModel, propertyKey: PropertyKeyPresentationModel) =
        ClickPropertyEventTrackingModel(
            offerType = propertyKey.offerType.trackingName,
            sellType = trackingViewModel.purchaseType.toSellType(),
            merchan = mapMerchan(trackingViewModel, propertyKey.propertyId),
            packType = trackingViewModel.packType.trackingName,
            pageType = PageType.MAP,
            position = "card_map"
        )

    /**
     * The Merchan action pairs the clicked property's id with the pack type from the tracking view
     * model.
     */
    private fun mapMerchan(trackModel: PropertyItemTrackingViewModel, propertyId: String) =
        Merchan.Action(propertyId, trackModel.packType)
}
