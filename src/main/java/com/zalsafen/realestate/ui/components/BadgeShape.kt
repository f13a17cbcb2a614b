/*
 * Supplies the shape that outlines a badge, resolved during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

interface BadgeShape {
    @Composable fun badgeShape(): Shape
}
