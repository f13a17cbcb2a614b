/*
 * Lists the two outcomes of an adjacent-zones request: render the mapped zones, or hide the
 * adjacent-locations section.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel

sealed class AdjacentZonesSideEffect {

    data class RenderAdjacentZones(val adjacentZonesUiModel: AdjacentZonesUiModel) :
        AdjacentZonesSideEffect()

    data object HideAdjacentLocations : AdjacentZonesSideEffect()
}
