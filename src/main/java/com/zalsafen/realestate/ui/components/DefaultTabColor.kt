/*
 * Holds content colors for selected and unselected tabs, and keeps no selection state, so the
 * caller chooses which getter applies.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultTabColor(
    private val selectedContentColor: Color,
    private val unselectedContentColor: Color
) : TabColor {
    @Composable
    override fun selectedContentColor(): Color = selectedContentColor

    @Composable
    override fun unselectedContentColor(): Color = unselectedContentColor
}
