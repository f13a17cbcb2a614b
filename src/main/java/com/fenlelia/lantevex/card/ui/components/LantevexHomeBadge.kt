/*
 * Shows the new-home badge: a LantevexBadge of type home with a localised label and 8dp of padding
 * below it.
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
internal fun LantevexHomeBadge() {
    LantevexBadge(
        modifier = Modifier.padding(bottom = 8.dp),
        type = BadgeType.home,
        text = stringResource(R.string.badge_new_home),
    )
}
