package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * A composable getter lets implementations read theme values when supplying the shape.
 */
interface HintShape {
    // Property for the shape of the hint
    @Composable
    fun hintShape(): Shape
}
