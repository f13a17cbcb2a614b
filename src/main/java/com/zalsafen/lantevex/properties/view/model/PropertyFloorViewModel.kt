/*
 * Pairs a floor's shown text with its floor type.
 */
package com.zalsafen.lantevex.properties.view.model

import com.fenlelia.lantevex.base.domain.enums.FloorType

data class PropertyFloorViewModel(
    val description: String,
    val type: FloorType
)
