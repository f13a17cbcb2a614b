/*
 * Shows the shared badge in its viewed style with a localized text label instead of an icon, and a
 * fixed 8dp gap below it.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

@Composable
fun LantevexViewedBadge() {
    LantevexBadge(
        type = BadgeType.viewed,
        modifier = Modifier.padding(bottom = 8.dp),
        text = stringResource(id = R.string.badge_viewed)
    )
}
