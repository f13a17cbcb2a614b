/*
 * Supplies a ripple theme with a transparent color and zero alpha in the pressed, focused, hovered
 * and dragged states, so ripples drawn under it stay invisible.
 */
package com.fenlelia.realestate.ui.extensions.view

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DisabledRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = Color.Transparent

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        pressedAlpha = 0.0f,
        focusedAlpha = 0.0f,
        hoveredAlpha = 0.0f,
        draggedAlpha = 0.0f
    )
}
