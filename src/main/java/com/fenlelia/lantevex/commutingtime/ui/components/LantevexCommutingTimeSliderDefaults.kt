/*
 * Builds the size settings for the commuting time slider. Callers get a square 20 dp thumb unless
 * they pass another thumbSize.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object LantevexCommutingTimeSliderDefaults {

    @Composable
    fun sliderSizes(
        thumbSize: Dp = 20.dp,
    ): SliderSizes {
        return DefaultSliderSizes(
            thumbSize = thumbSize,
        )
    }
}
