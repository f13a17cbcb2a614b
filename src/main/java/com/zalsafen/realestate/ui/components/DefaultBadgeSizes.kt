/*
 * Implements badge sizes by returning the icon size given at construction.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class DefaultBadgeSizes(
    private val iconSize: Dp
) : BadgeSizes {
    @Composable override fun iconSize(): Dp = iconSize
}
