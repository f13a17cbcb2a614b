/*
 * Carries a property's details as one value for navigation, with most fields kept as plain
 * strings, the features as lists and the location levels as a string-to-string map.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation.model

/**
 * As a data class, instances with equal fields are equal, and copy() can replace single fields.
 * Surface, rooms and floor stay text, not numbers.
 */
data class PropertyCharacteristicsArguments(
    val address: String,
    val cadastralReference: String,
    val propertyType: String,
    val surface: String,
    val rooms: String,
    val bathrooms: String,
    val lastRenovation: String,
    val conservationStatus: String,
    val features: List<String>,
    val featuresTracking: List<String>,
    val userIntention: String,
    val floor: String,
    val locationLevels: Map<String, String>,
    val qualifyingWhenQuestionsModel: String,
    val qualifyingWhyQuestionsModel: String,
    val suggestAddress: String
)
