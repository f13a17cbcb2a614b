/*
 * Immutable holder of subtitle, photo string and key model; as a data class, equality compares all
 * three.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class DiscardedPropertyItemViewModel(
    val subtitle: String,
    val photo: String,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel
)
