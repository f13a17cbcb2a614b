/*
 * Defines the card models the screen renders. Every card exposes an AdditionalServicesType so
 * callers can branch on the service without checking the subclass.
 */
package com.zalsafen.lantevex.additionalservices.ui.model

sealed class AdditionalServiceUiModel {
    data class AdditionalServiceUiModelWithButton(
        val serviceTitle: String,
        val serviceIcon: Int?,
        val serviceBody: String,
        val buttonText: String,
        override val type: AdditionalServicesType): AdditionalServiceUiModel()

    abstract val type: AdditionalServicesType
}
