package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * Marked Immutable because its only state, thumbSize, is a read-only val.
 */
@Immutable
internal class DefaultSliderSizes(
    val thumbSize: Dp,
) : SliderSizes {

    // Square thumb: the same size is used for width and height
    @Composable
    override fun thumbSize() = DpSize(thumbSize, thumbSize)
}
