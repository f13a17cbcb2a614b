/*
 * Sends the property map's analytics. It records a screen view when the map is shown, and a
 * service-clicked event carrying the pressed chip's label and the listing's sell type.
 */
package com.zalsafen.lantevex.map.property.view.tracker

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.SellType

class PropertyDetailMapTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackViewed() {
        tracker.track(Screen.PropertyDetailMapViewed())
    }

    fun trackServiceMapPressed(
        chip: GeoAdvisorServiceMapChip,
        sellType: SellType
    ) {
        tracker.track(
            event = ServiceClicked(
                label = chip.label,
                sellType = sellType
            )
        )
    }
}
