/*
 * Holds one row's measured placeables together with its width and height.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.ui.layout.Placeable

internal data class MeasuredRow(
    val items: MutableList<Placeable>,
    val width: Int,
    val height: Int
)
