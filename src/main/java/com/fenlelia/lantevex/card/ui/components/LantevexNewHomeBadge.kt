/*
 * Shows a home-type badge whose text comes from the new-home string resource.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge

/**
 * The default modifier adds only 8dp of bottom spacing, and a caller's own modifier replaces that
 * spacing.
 */
@Composable
fun LantevexNewHomeBadge(
    modifier: Modifier = Modifier
        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
) {
    LantevexBadge(
        type = BadgeType.home,
        modifier = modifier,
        text = stringResource(id = R.string.badge_new_home)
    )
}
