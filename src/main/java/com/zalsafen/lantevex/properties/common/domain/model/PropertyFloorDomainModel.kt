/*
 * Pairs a floor's display text with its FloorType, and the empty companion allows extension
 * factories.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.fenlelia.lantevex.base.domain.enums.FloorType

data class PropertyFloorDomainModel(
    val description: String,
    val type: FloorType
) {
    companion object
}
