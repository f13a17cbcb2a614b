/*
 * Groups the composable getters for a tab indicator's shape, height and color, so all three can be
 * read from composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

interface TabIndicator {
    @Composable
    fun tabIndicatorShape(): Shape

    @Composable
    fun tabIndicatorHeight(): Dp

    @Composable
    fun tabIndicatorColor(): Color
}
