/*
 * Bundles the geoadvisor UI model with optional navigation arguments, which are null when no
 * navigation data goes with the state.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.model

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

data class GeoAdvisorPresentationModel(
    val uiModel: GeoAdvisorUiModel,
    val navigationArguments: NavigationArguments?
) {
    /**
     * Groups a coordinate, a description and locations so they travel together as one argument.
     */
    data class NavigationArguments(
        val coordinates: CoordinateDomainModel,
        val description: String,
        val locations: LocationsDomainModel
    )
}
