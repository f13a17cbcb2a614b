/*
 * Bundles one search result's address line, location levels and grouped cadastral address entries
 * into one value.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation.model

/**
 * buildingCadastralReference is private yet still counts in equals, hashCode and toString.
 */
data class SearchResultArguments(
    val addressLine: String,
    private val buildingCadastralReference: String,
    val locationLevels: LocationLevelsArguments,
    val cadastralInfoPropertyAddressGroupsArguments: List<CadastralInfoPropertyAddressGroupsArguments>
)
