/*
 * Describes one duplicate ad: property id, checked state, photo, agency and its prices.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class DuplicateAdUiModel(
    val propertyId: String,
    val isChecked: Boolean,
    val photo: String,
    val agency: String,
    val prices: DuplicateAdPricesUiModel
)
