/*
 * Factory functions that wrap a plain height or Shape in the default implementations that
 * REParallaxScreen reads.
 */
package com.zalsafen.realestate.ui.components.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object REParallaxScreenDefaults {

    @Composable
    fun headerHeight(
        height: Dp
    ): REParallaxScreenSizes {
        return DefaultREParallaxScreenSizes(
            height = height
        )
    }

    /**
     * Defaults to 8dp rounded corners, the sheet outline REParallaxScreen uses when no shape is
     * passed.
     */
    @Composable
    fun bottomSheetShape(
        shape: Shape = RoundedCornerShape(8.dp)
    ): REParallaxScreenShape {
        return DefaultREParallaxScreenShape(
            shape = shape
        )
    }
}
