/*
 * Declares a single composable getter for a tab height in Dp.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface TabSize {
    @Composable
    fun height(): Dp
}
