/*
 * Sealed base for hint entries; subclasses can override the message through the open property.
 */
package com.zalsafen.lantevex.propertyCard.view.model

sealed class PropertiesListHintViewModel(
    open val message: String
) : PropertyEntryViewModel
