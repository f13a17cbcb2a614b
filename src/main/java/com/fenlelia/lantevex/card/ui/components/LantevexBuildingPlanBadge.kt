/*
 * Shows an overlay-type badge with a building plan drawable, adding 8dp end padding after any
 * modifier the caller passes in.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

@Composable
fun LantevexBuildingPlanBadge(modifier: Modifier = Modifier) {
    LantevexBadge(
        BadgeType.overlay,
        modifier.padding(end = 8.dp),
        null,
        R.drawable.ic_building_plan,
    )
}
