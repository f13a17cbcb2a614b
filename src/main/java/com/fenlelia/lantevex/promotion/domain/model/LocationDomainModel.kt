/*
 * Describes a place as a country plus eight numbered levels, each an id and name pair, with
 * coordinates.
 */
package com.fenlelia.lantevex.promotion.domain.model

/**
 * Only level6Id and level6Name may be null; every other pair and both coordinates are required,
 * and equality compares all twenty fields.
 */
data class LocationDomainModel(
    val countryId: String,
    val countryName: String,
    val level1Id: String,
    val level1Name: String,
    val level2Id: String,
    val level2Name: String,
    val level3Id: String,
    val level3Name: String,
    val level4Id: String,
    val level4Name: String,
    val level5Id: String,
    val level5Name: String,
    val level6Id: String?,
    val level6Name: String?,
    val level7Id: String,
    val level7Name: String,
    val level8Id: String,
    val level8Name: String,
    val latitude: Double,
    val longitude: Double
)
