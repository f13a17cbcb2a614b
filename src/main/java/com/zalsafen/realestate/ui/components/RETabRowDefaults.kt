/*
 * Supplies the default colour and indicator holders for a tab row; both functions read the
 * Material theme, so they must run inside composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RETabRowDefaults {

    /**
     * Content defaults to primary and the container defaults to surface, unless overridden.
     */
    @Composable
    fun tabRowColor(
        contentColor: Color = MaterialTheme.colorScheme.primary,
        containerColor: Color = MaterialTheme.colorScheme.surface
    ): TabRowColor {
        return DefaultTabRowColor(contentColor, containerColor)
    }

    /**
     * By default the indicator is a 1 dp bar in the primary colour with 4 dp rounded corners.
     */
    @Composable
    fun tabIndicator(
        color: Color = MaterialTheme.colorScheme.primary,
        shape: Shape = RoundedCornerShape(4.dp),
        height: Dp = 1.dp
    ): TabIndicator {
        // The arguments go in the order shape, height, colour, which is not the order of this
        // function's parameters.
        return DefaultTabIndicator(shape, height, color)
    }
}
