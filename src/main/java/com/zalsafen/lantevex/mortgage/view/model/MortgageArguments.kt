/*
 * Arguments for opening the mortgage screen; a standard entry and a deep-link entry both carry the
 * property key through the shared abstract property.
 */
package com.zalsafen.lantevex.mortgage.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class MortgageArguments {
    abstract val propertyKey: PropertyKeyPresentationModel

    data class Standard(override val propertyKey: PropertyKeyPresentationModel) :
        MortgageArguments() {
        companion object
    }

    data class DeepLink(override val propertyKey: PropertyKeyPresentationModel) :
        MortgageArguments() {
        companion object
    }
}
