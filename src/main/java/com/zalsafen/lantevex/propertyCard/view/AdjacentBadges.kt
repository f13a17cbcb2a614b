/*
 * Renders the media badges of an adjacent card, each only when its flag on the Adjacent model is
 * set; the carousel places it in its video badge slot.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.LantevexBuildingPlanBadge
import com.fenlelia.lantevex.card.ui.components.LantevexTourVirtualBadge
import com.fenlelia.lantevex.card.ui.components.LantevexVideoBadge
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentBadges(
    private val adjacent: ItemPresentationModel.Adjacent
) {
    @Composable
    fun Content() {
        // The flags are checked independently, so zero to three badges appear, always in video,
        // virtual tour, plan order.
        if (adjacent.isVideoTagVisible) {
            LantevexVideoBadge()
        }
        if (adjacent.is3dTagVisible) {
            LantevexTourVirtualBadge()
        }
        if (adjacent.hasDescriptionPlan) {
            LantevexBuildingPlanBadge()
        }
    }
}
