/*
 * Supplies the shape that outlines a bubble, resolved during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

interface BubbleShape {
    @Composable fun bubbleShape(): Shape
}
