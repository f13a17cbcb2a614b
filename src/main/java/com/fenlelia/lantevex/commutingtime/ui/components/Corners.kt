/*
 * Declares the rounded corner shapes for the first, middle and last items of a sequence of
 * adjacent elements; each shape is resolved during composition.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable

interface Corners {
    @Composable
    fun first(): RoundedCornerShape

    @Composable
    fun intermediate(): RoundedCornerShape

    @Composable
    fun last(): RoundedCornerShape
}
