/*
 * Supplies a fixed header height through REParallaxScreenSizes, returning the constructor value
 * unchanged.
 */
package com.zalsafen.realestate.ui.components.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class DefaultREParallaxScreenSizes(
    private val height: Dp
): REParallaxScreenSizes {

    @Composable
    override fun headerHeight(): Dp = height

}
