/*
 * Immutable marker description holding coordinates plus label types for the selected and
 * unselected states; the two types are private, so only this class can read them.
 */
package com.zalsafen.lantevex.map.view.compose.model

import androidx.compose.runtime.Immutable
import com.zalsafen.lantevex.map.view.markers.MarkerClickableLabelType

@Immutable
data class MarkerUi(
    val latitude: Double,
    val longitude: Double,
    private val selectedType: MarkerClickableLabelType,
    private val unSelectedType: MarkerClickableLabelType
) {
    companion object
}
