/*
 * Turns a share-icon track model and a page type into a share tracking event. Ids are copied
 * across, offer type and category become their tracking names, and client type becomes its enum
 * name. The screen of origin is mapped to a form name, and a merchandising action is built from
 * the property id and pack type. Nothing is stored between calls.
 */
package com.zalsafen.lantevex.share.ui.tracker.mapper

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.share.IconShareEventTrackingModel

/**
 * Holds no state, so one instance can serve any number of map calls.
 */
class IconShareEventTrackingMapper {
    /**
     * Builds the share-icon tracking event. pageType is sent as its toString() text, and a null
     * publisherId is sent empty.
     */
    fun map(iconShareTrack: IconShareTrackModel, pageType: PageType) =
        IconShareEventTrackingModel(
            propertyId = iconShareTrack.propertyKeyPresentationModel.propertyId,
            offerType = iconShareTrack.propertyKeyPresentationModel.offerType.trackingName,
            category = iconShareTrack.categoryType.trackingName,
            adPublisherId = "${iconShareTrack.adPublisherId}",
            adPublisherType = iconShareTrack.clientType.name,
            realEstateAdId = iconShareTrack.realEstateAdId,
            formName = when (iconShareTrack.from) {
                // This when is an expression with no else branch, so it must cover every From
                // value. Detail and its toolbar map to different form names (CARD_DETAIL vs
                // CARD_DETAIL_FIXED).
                IconShareTrackModel.From.Detail -> FormName.CARD_DETAIL
                IconShareTrackModel.From.ToolbarOfDetail -> FormName.CARD_DETAIL_FIXED
                IconShareTrackModel.From.List -> FormName.CARD_LIST
                IconShareTrackModel.From.MosaicGallery -> FormName.MOSAIC_GALLERY
                IconShareTrackModel.From.Favorites -> FormName.CARD_FAVOURITES_LIST
            },
            pageType = pageType.toString(),
            publisherId = iconShareTrack.publisherId ?: "",
            merchan = mapMerchan(iconShareTrack)
        )

    /**
     * The action repeats the event's top-level propertyId and pairs it with the model's packType.
     */
    private fun mapMerchan(iconShareTrack: IconShareTrackModel): Merchan.Action {
        return Merchan.Action(
            propertyId = iconShareTrack.propertyKeyPresentationModel.propertyId,
            packType = iconShareTrack.packType
        )
    }
}
