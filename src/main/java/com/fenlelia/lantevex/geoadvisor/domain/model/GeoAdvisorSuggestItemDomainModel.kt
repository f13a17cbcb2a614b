/*
 * Holds one suggestion entry: display text, its combined location ids and level.
 */
package com.fenlelia.lantevex.geoadvisor.domain.model

import com.fenlelia.lantevex.base.domain.enums.LocationLevel

data class GeoAdvisorSuggestItemDomainModel(
    val text: String,
    val combinedLocationsIds: String,
    val locationLevel: LocationLevel
)
