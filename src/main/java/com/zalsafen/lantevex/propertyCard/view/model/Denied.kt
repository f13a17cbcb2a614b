/*
 * The Denied case of MyPropertyUiModel: a data class that forwards its property and nullable card
 * model to the parent constructor.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

data class Denied(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?
) : MyPropertyUiModel(property, cardUiModel) {
    companion object
}
