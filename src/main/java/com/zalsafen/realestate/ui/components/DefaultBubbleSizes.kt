/*
 * Implements bubble sizes by returning the overall bubble size and icon size fixed at
 * construction.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class DefaultBubbleSizes(
    private val size: Dp,
    private val iconSize: Dp
) : BubbleSizes {
    @Composable override fun bubbleSize(): Dp = size
    @Composable override fun iconSize(): Dp = iconSize
}
