/*
 * Pairs a text value with the location level it describes.
 */
package com.zalsafen.lantevex.location.domain.model

import com.fenlelia.lantevex.base.domain.enums.LocationLevel

data class LocationsLevelDomainModel(
    val value: String,
    val level: LocationLevel
)
