/*
 * Shows the shared badge in overlay style with the 3D icon and 8dp end padding; it takes no
 * modifier, so callers cannot reposition it.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

@Composable
fun LantevexTourVirtualBadge() {
    LantevexBadge(
        type = BadgeType.overlay,
        modifier = Modifier.padding(end = 8.dp),
        icon = R.drawable.ic_icon_3d
    )
}
