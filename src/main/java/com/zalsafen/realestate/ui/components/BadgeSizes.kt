/*
 * Supplies the icon size for a badge, resolved during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface BadgeSizes {
    @Composable fun iconSize(): Dp
}
