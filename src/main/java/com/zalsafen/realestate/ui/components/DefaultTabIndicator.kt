/*
 * Bundles a tab indicator's shape, height and color, each fixed at construction and returned
 * unchanged.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The constructor takes shape, height and color in that order, and since their types differ,
 * misordered arguments fail to compile.
 */
internal class DefaultTabIndicator(
    private val shape: Shape,
    private val height: Dp,
    private val color: Color
) : TabIndicator {
    @Composable
    override fun tabIndicatorColor(): Color = color

    @Composable
    override fun tabIndicatorHeight(): Dp = height

    @Composable
    override fun tabIndicatorShape(): Shape = shape
}
