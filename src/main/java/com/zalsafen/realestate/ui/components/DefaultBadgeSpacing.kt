/*
 * Implements badge spacing from a content padding, returned as given, and a single icon-to-text
 * gap that is converted to padding.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class DefaultBadgeSpacing(
    private val contentPadding: PaddingValues,
    private val iconTextSpacing: Dp
) : BadgeSpacing {
    @Composable override fun badgeContentPadding(): PaddingValues = contentPadding
    /**
     * The gap becomes end-only padding, e.g. 4.dp gives PaddingValues(end = 4.dp), so only the
     * trailing side is padded.
     */
    @Composable override fun badgeIconSpacing(): PaddingValues = PaddingValues(end = iconTextSpacing)
}
