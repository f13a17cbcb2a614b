/*
 * Declares composable getters for a tab row's container and content colors.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface TabRowColor {
    @Composable
    fun containerColor(): Color

    @Composable
    fun contentColor(): Color
}
