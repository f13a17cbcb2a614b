package com.zalsafen.lantevex.property.ui.model

/**
 * The private propertyKey still counts in equals, hashCode and toString.
 */
data class PropertyDiscardFeedbackViewModel(
    val propertyKey: PropertyKeyPresentationModel,
    val isDiscarded: Boolean
)
