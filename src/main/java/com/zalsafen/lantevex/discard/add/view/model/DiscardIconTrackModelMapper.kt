/*
 * Builds a DiscardIconTrackModel from a property key and optional tracking data, so a model exists
 * even when no tracking data is available.
 */
package com.zalsafen.lantevex.discard.add.view.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.PackType

class DiscardIconTrackModelMapper {

    /**
     * The property key passes through unchanged. Each tracking field uses a safe call with a
     * fallback, so a default is taken whenever the chained value is null. With a null argument the
     * result is CategoryType.Undefined, ClientType.PRIVATE, adPublisherId 0L, empty realEstateAdId
     * and publisherId, and PackType.NoPack. Such a model can't be told apart from one whose real
     * values equal these defaults.
     */
    fun map(
            propertyKeyPresentationModel: PropertyKeyPresentationModel,
            propertyItemTrackingViewModel: PropertyItemTrackingViewModel?
    ): DiscardIconTrackModel {
        return DiscardIconTrackModel(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            categoryType = propertyItemTrackingViewModel?.categoryType ?: CategoryType.Undefined,
            clientType = propertyItemTrackingViewModel?.clientType ?: ClientType.PRIVATE,
            adPublisherId = propertyItemTrackingViewModel?.adPublisherId ?: 0L,
            realEstateAdId = propertyItemTrackingViewModel?.realEstateAdId ?: "",
            publisherId = propertyItemTrackingViewModel?.publisherId ?: "",
            packType = propertyItemTrackingViewModel?.packType ?: PackType.NoPack
        )
    }
}
