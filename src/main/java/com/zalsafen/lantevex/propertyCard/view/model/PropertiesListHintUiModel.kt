/*
 * Sealed hint entry; each subclass supplies message, and messageValue stays private here.
 */
package com.zalsafen.lantevex.propertyCard.view.model

sealed class PropertiesListHintUiModel(private val messageValue: String) : PropertyEntryViewModel {
    abstract val message: String
}
