/*
 * Holds an address string together with its latitude and longitude.
 */
package com.fenlelia.lantevex.suggest.presentation.ui.model

data class SuggestedAddressUiModel(
    val fullAddress: String,
    val latitude: Double,
    val longitude: Double
)
