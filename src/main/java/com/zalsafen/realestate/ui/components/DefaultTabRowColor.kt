/*
 * Returns fixed content and container colors for the tab row.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Both parameters are Color, so argument order decides which is which.
 */
internal class DefaultTabRowColor(
    private val contentColor: Color,
    private val containerColor: Color
) : TabRowColor {
    @Composable
    override fun contentColor(): Color = contentColor

    @Composable
    override fun containerColor(): Color = containerColor
}
