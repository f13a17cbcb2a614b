/*
 * The InReview case of MyPropertyUiModel: a data class whose property and nullable card model go
 * straight to the parent constructor.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

data class InReview(
    override val property: MyPropertyItemUiModel,
    override val cardUiModel: PropertyCardMyPropertyUiModel?
) : MyPropertyUiModel(property, cardUiModel) {
    companion object
}
