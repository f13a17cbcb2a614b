/*
 * Valuation request in which every field is a String, numeric-looking ones such as surface
 * included.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

/**
 * Only bathrooms and rooms may be null.
 */
data class PropertyValuationRequestDto(
    val bathrooms: String?,
    val conservationStatus: String,
    val features: List<String>,
    val floor: String,
    val lastRenovation: String,
    val propertyType: String,
    val rooms: String?,
    val surface: String,
    val userIntention: String
)
