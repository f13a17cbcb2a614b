/*
 * Converts a pixel Offset into a DpOffset, one axis at a time, using the receiver Density.
 */
package com.zalsafen.lantevex.base.utils.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset

fun Density.toDpOffset(offset: Offset): DpOffset {
    val offsetXDp = offset.x.toDp()
    val offsetYDp = offset.y.toDp()
    return DpOffset(offsetXDp, offsetYDp)
}
