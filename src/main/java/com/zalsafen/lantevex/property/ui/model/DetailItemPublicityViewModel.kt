/*
 * Carries advertising data-layer key-value pairs as one entry of the detail item list.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemPublicityViewModel(
    val advertisingDataLayerParams: Map<String, String>
) : DetailItemViewModel()
