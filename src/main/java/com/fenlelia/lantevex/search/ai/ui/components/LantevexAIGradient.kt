/*
 * Builds a horizontal brush that fades from the main container colour at both edges into the
 * surface colour across the middle.
 */
package com.fenlelia.lantevex.search.ai.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REGradientHorizontal

@Composable
internal fun lantevexAIGradient(): Brush {
    // Stops 0.43 and 0.63 share colorSurface, so the centre is a flat strip one fifth of the width
    // wide.
    return REGradientHorizontal(
        listOf(
            0.00f to RETheme.colors.colorMainContainer,
            0.43f to RETheme.colors.colorSurface,
            0.63f to RETheme.colors.colorSurface,
            1.00f to RETheme.colors.colorMainContainer,
        )
    )
}
