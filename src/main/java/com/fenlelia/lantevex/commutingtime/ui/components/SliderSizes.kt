/*
 * Lets slider code read its thumb size from within composition as a width and height pair.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.DpSize

@Stable
interface SliderSizes {
    @Composable
    fun thumbSize(): DpSize
}
