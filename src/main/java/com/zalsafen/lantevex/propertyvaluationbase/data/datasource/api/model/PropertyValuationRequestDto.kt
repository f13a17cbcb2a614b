package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

internal data class PropertyValuationRequestDto(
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
