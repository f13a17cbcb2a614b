/*
 * Holds the property type, transaction type and empty required fields text for a drop-off event.
 */
package com.zalsafen.lantevex.tracking.model

data class DropOffTrackingModel(
    val propertyType: String,
    val transactionType: String,
    val emptyRequiredFields: String
)
