/*
 * Turns a discard icon track model and the page it was used on into a DiscardEventTrackingModel.
 * Ids, offer type, category and publisher data come from the icon model, while page type and form
 * name come from the page type argument. A Merchan.Action is built from the same property id
 * together with the pack type.
 */
package com.zalsafen.lantevex.property.ui.tracker.mapper

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.discard.DiscardEventTrackingModel

class DiscardEventTrackingMapper {
    fun map(
        discardIconTrackModel: DiscardIconTrackModel,
        pageType: PropertyPageType
    ): DiscardEventTrackingModel {
        // Values are converted in different ways: offer type and category use their trackingName,
        // client type uses its name, and the ad publisher id, page type and form name use their
        // toString text.
        return DiscardEventTrackingModel(
            propertyId = discardIconTrackModel.propertyKeyPresentationModel.propertyId,
            offerType = discardIconTrackModel.propertyKeyPresentationModel.offerType.trackingName,
            category = discardIconTrackModel.categoryType.trackingName,
            adPublisherId = discardIconTrackModel.adPublisherId.toString(),
            adPublisherType = discardIconTrackModel.clientType.name,
            realEstateAdId = discardIconTrackModel.realEstateAdId,
            publisherId = discardIconTrackModel.publisherId,
            merchan = mapMerchan(discardIconTrackModel),
            pageType = pageType.pageType.toString(),
            formName = pageType.formName.toString()
        )
    }

    private fun mapMerchan(discardIconTrackModel: DiscardIconTrackModel): Merchan.Action {
        return Merchan.Action(
            propertyId = discardIconTrackModel.propertyKeyPresentationModel.propertyId,
            packType = discardIconTrackModel.packType
        )
    }
}
