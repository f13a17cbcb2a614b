/*
 * The Draft case of MyPropertyUiModel: its property and nullable card model are passed unchanged
 * to the parent constructor.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

data class Draft(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?
) : MyPropertyUiModel(property, cardUiModel) {
    companion object
}
