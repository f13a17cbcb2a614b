/*
 * Supplies the border stroke, width and color together, for a bubble.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable

interface BubbleBorder {
    @Composable fun borderStroke(): BorderStroke
}
