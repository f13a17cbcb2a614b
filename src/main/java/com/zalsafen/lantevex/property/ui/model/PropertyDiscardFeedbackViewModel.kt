/*
 * Pairs a property key with a flag saying whether it is discarded.
 */
package com.zalsafen.lantevex.property.ui.model

data class PropertyDiscardFeedbackViewModel(
    val propertyKey: PropertyKeyPresentationModel,
    val isDiscarded: Boolean
)
