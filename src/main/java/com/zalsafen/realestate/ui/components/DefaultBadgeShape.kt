/*
 * Implements the badge shape by returning the one shape given at construction.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

internal class DefaultBadgeShape(private val shape: Shape) : BadgeShape {
    @Composable override fun badgeShape(): Shape = shape
}
