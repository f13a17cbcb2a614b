/*
 * Shows the shared badge in its home style with the top icon, passing the caller's modifier
 * through for placement.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

@Composable
fun LantevexTopBadge(modifier: Modifier = Modifier) {
    LantevexBadge(
        type = BadgeType.home,
        modifier = modifier,
        icon = R.drawable.ic_icon_badge_top
    )
}
