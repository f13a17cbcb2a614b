/*
 * Holds the inputs of a property valuation request; every value, even counts such as rooms and
 * surface, is carried as a string.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.model

data class PropertyValuationRequestDomainModel(
    val bathrooms: String,
    val conservationStatus: String,
    val features: List<String>,
    val featuresTracking: List<String>,
    val floor: String,
    val lastRenovation: String,
    val propertyType: String,
    val rooms: String,
    val surface: String,
    val userIntention: String,
    val suggestAddress: String
) {

    companion object
}
