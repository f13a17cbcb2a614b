/*
 * Supplies a bubble's overall size and its icon size during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface BubbleSizes {
    @Composable fun bubbleSize(): Dp
    @Composable fun iconSize(): Dp
}
