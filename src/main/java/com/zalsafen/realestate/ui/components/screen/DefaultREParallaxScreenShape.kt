/*
 * Wraps a fixed Shape so it can be handed out through the REParallaxScreenShape interface.
 */
package com.zalsafen.realestate.ui.components.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

internal class DefaultREParallaxScreenShape(
    private val shape: Shape,
): REParallaxScreenShape {
    @Composable
    override fun reParallaxScreenShape(): Shape {
        return shape
    }
}
