/*
 * Sealed base for owned-property list entries, pairing the item model with an optional card model;
 * subclasses may override both.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardMyPropertyUiModel

sealed class MyPropertyUiModel(
    open val property: MyPropertyItemUiModel,
    open val cardUiModel: PropertyCardMyPropertyUiModel?
) : MyPropertiesUiModel() {
}
