/*
 * Returns one fixed tab height in Dp on every call.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class DefaultTabSize(private val height: Dp) : TabSize {
    @Composable
    override fun height(): Dp = height
}
