/*
 * Interface through which REParallaxScreen obtains the sheet's outline during composition.
 */
package com.zalsafen.realestate.ui.components.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

interface REParallaxScreenShape {
    @Composable
    fun reParallaxScreenShape(): Shape
}
