package com.zalsafen.lantevex.properties.domain.model

/**
 * A zone next to the searched one: its name, the search url, how many ads it has and its location
 * codes.
 */
data class AdjacentLocationDomainModel(
    val name: String,
    val url: String,
    val addCount: Int,
    val locationCodes: String
)
