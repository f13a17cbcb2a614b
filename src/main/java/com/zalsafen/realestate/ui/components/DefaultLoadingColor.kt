/*
 * Returns one fixed Color through LoadingColor, the same value on every call.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultLoadingColor(private val color: Color) : LoadingColor {
    @Composable
    override fun color(): Color = color
}
