/*
 * Turns an icon-share tracking model into the event model used for tracking. Property key fields
 * are flattened, and enums become their tracking names or plain names.
 */
package com.zalsafen.lantevex.property.ui.tracker.mapper

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.share.IconShareEventTrackingModel

class IconShareEventTrackingMapper {

    fun map(iconShareTrack: IconShareTrackModel): IconShareEventTrackingModel =
        IconShareEventTrackingModel(
            propertyId = iconShareTrack.propertyKeyViewModel.propertyId,
            offerType = iconShareTrack.propertyKeyViewModel.offerType.trackingName,
            categoryType = iconShareTrack.categoryType.trackingName,
            publisherId = iconShareTrack.publisherId.toString(),
            adPublisherType = iconShareTrack.clientType.name,
            realEstateAdId = iconShareTrack.realEstateAdId,
            formName = when (iconShareTrack.from) {
                // The when has no else branch, so a new From value needs its own form name here.
                // The detail toolbar maps to the fixed-card variant.
                IconShareTrackModel.From.Detail -> FormName.CARD_DETAIL
                IconShareTrackModel.From.ToolbarOfDetail -> FormName.CARD_DETAIL_FIXED
                IconShareTrackModel.From.List -> FormName.CARD_LIST
            }
        )

}
