/*
 * Mirrors Published with the same fields, but equality checks the type, so an unpublished entry
 * never equals a published one.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

data class Unpublished(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?,
) : MyPropertyUiModel(property, cardUiModel = cardUiModel) {
    companion object
}
