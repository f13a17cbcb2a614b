/*
 * Pairs a floor's description text with its FloorType.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.base.domain.enums.FloorType

data class PropertyFloorDomainModel(
    val description: String,
    val type: FloorType
) {
    companion object
}
