/*
 * Holds three colors fixed at construction and returns each unchanged through the Colors
 * interface. The getters read no theme or composition state, so results stay identical across
 * recompositions.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultColors(
    val backgroundColorDefault: Color,
    val backgroundColorSelected: Color,
    val imageColorTint: Color
) : Colors {
    @Composable
    override fun backgroundColorSelected(): Color = backgroundColorSelected

    @Composable
    override fun backgroundColorDefault(): Color = backgroundColorDefault

    @Composable
    override fun imageColorTint(): Color = imageColorTint
}
