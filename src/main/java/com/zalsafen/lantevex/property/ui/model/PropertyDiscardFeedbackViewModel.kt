package com.zalsafen.lantevex.property.ui.model

/**
 * The private propertyKey still counts in equals, hashCode and toString.
 */
data class PropertyDiscardFeedbackViewModel(
    private val propertyKey: PropertyKeyPresentationModel,
    val isDiscarded: Boolean
)
