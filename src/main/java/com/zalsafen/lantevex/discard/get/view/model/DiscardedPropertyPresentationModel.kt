/*
 * Pairs a property's display fields with its presentation key, forming one DiscardedViewModel
 * subtype.
 */
package com.zalsafen.lantevex.discard.get.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class DiscardedPropertyPresentationModel(
    val uiModel: DiscardedPropertyUiModel,
    val propertyKey: PropertyKeyPresentationModel
) : DiscardedViewModel()
