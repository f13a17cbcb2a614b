/*
 * Declares composable getters for the content colors of selected and unselected tabs.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface TabColor {
    @Composable
    fun selectedContentColor(): Color

    @Composable
    fun unselectedContentColor(): Color
}
