/*
 * Stores a shape and a width given at construction and returns them unchanged through the
 * TextFieldShape getters.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Both values are read-only once built.
 */
@Immutable
internal class DefaultTextFieldShape(
    private val shape: Shape,
    private val shapeWidth: Dp,
) : TextFieldShape {
    @Composable
    override fun textFieldShape(): Shape = shape

    @Composable
    override fun shapeWidth(): Dp = shapeWidth
}
