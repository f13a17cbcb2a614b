/*
 * Wraps a published property and its optional card model, and hands both to the base class.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

data class Published(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?,
) : MyPropertyUiModel(property, cardUiModel = cardUiModel) {
    companion object
}
