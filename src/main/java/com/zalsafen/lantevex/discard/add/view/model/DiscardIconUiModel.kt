/*
 * Pairs a property key and the page type it appears on with the tracking model for its discard
 * icon.
 */
package com.zalsafen.lantevex.discard.add.view.model

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class DiscardIconUiModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val pageType: PropertyPageType,
   val discardIconTrackModel: DiscardIconTrackModel
) {
    companion object
}
