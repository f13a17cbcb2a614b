/*
 * Holds the services map state: two display flags and a list of selectable chips, each chip
 * carrying a title, its map markers and its category.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel

data class GeoAdvisorServicesMapUiModel(
    val openFullMapButtonVisible: Boolean,
    val isInteractive: Boolean,
    val chips: List<ChipItemUiModel<ChipUi>>,
) {

    interface ChipUi {
        val title: String
        val markers: List<MarkerUi>
        val trackingInfo: GeoAdvisorServiceMapChip
    }

    /**
     * The override of markers can narrow List<MarkerUi> to List<ServiceMarkerUi> only because
     * Kotlin's List is covariant.
     */
    data class ServiceChipUi(
        override val title: String,
        override val markers: List<ServiceMarkerUi>,
        override val trackingInfo: GeoAdvisorServiceMapChip,
    ) : ChipUi
}
