/*
 * Turns a property card click into a click event tracking model. It combines the card's offer type
 * and property id with the tracking data's purchase and pack types, and always tags the event with
 * the list page type and the card list position.
 */
package com.zalsafen.lantevex.properties.view.tracker.mapper

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Position
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

class ClickPropertyEventTrackingMapper {
    /**
     * Arguments are positional, so their order must match the constructor of
     * ClickPropertyEventTrackingModel.
     */
    fun map(
        trackingViewModel: PropertyItemTrackingViewModel,
        propertyKey: PropertyKeyPresentationModel
    ): ClickPropertyEventTrackingModel =
        ClickPropertyEventTrackingModel(
            propertyKey.offerType.trackingName,
            trackingViewModel.purchaseType.toSellType(),
            propertyKey.mapMerchan(trackingViewModel),
            trackingViewModel.packType.trackingName,
            PageType.LIST,
            Position.CARD_LIST.toString()
        )

    /**
     * The Merchan action pairs the clicked property's id with the pack type from the tracking
     * data.
     */
    private fun PropertyKeyPresentationModel.mapMerchan(
        trackModel: PropertyItemTrackingViewModel
    ): Merchan.Action =
        Merchan.Action(
            propertyId = this.propertyId,
            packType = trackModel.packType
        )
}
