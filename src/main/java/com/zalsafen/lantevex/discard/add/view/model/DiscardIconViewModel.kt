/*
 * Groups a property key, its page type and tracking data for a discard icon into one value.
 */
package com.zalsafen.lantevex.discard.add.view.model

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class DiscardIconViewModel constructor(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val pageType: PropertyPageType,
    val discardIconTrackModel: DiscardIconTrackModel
) {

    companion object {
        /**
         * Builds a sample value from each part's own any() and the List page type.
         */
        fun any() = DiscardIconViewModel(
            PropertyKeyPresentationModel.any(),
            PropertyPageType.List,
            DiscardIconTrackModel.any()
        )
    }
}
