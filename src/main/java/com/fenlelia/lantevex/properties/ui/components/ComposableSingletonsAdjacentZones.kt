/*
 * Holds a private preview of AdjacentZones, built from a fixed model with a title and three zone
 * items.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZoneUiModel
import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel

/** Preview to illustrate AdjacentZones. */
@Composable
private fun AdjacentZonesPreview() {
    // onItemClick is an empty lambda, so tapping a zone in the preview has no effect.
    AdjacentZones(
        model = AdjacentZonesUiModel(
            title = "Mataró",
            items = listOf(
                AdjacentZoneUiModel("Argentona", ""),
                AdjacentZoneUiModel("Vilassar de Mar", ""),
                AdjacentZoneUiModel("Vilassar de Dalt", ""),
            ),
        ),
        onItemClick = {},
    )
}
