/*
 * Holds two fixed colors and returns them unchanged through the HintColors getters.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Neither color depends on state, so each call returns the value given here.
 */
internal class DefaultHintColors(
    private val backgroundColor: Color,
    private val textColor: Color
) : HintColors {
    @Composable
    override fun backgroundColor(): Color = backgroundColor

    @Composable
    override fun textColor(): Color = textColor
}
