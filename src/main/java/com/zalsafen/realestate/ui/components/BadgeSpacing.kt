/*
 * Supplies a badge's inner content padding and the gap between its icon and text, both returned as
 * padding values.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

interface BadgeSpacing {
    @Composable fun badgeContentPadding(): PaddingValues
    @Composable fun badgeIconSpacing(): PaddingValues
}
