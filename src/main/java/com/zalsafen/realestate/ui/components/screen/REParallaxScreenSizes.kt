/*
 * Interface through which REParallaxScreen obtains the full, uncollapsed header height.
 */
package com.zalsafen.realestate.ui.components.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface REParallaxScreenSizes {
    @Composable
    fun headerHeight(): Dp
}
