/*
 * Composable contract that supplies the default and selected background colors and the image tint
 * color.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface Colors {
    @Composable
    fun backgroundColorDefault(): Color

    @Composable
    fun backgroundColorSelected(): Color

    @Composable
    fun imageColorTint(): Color
}
