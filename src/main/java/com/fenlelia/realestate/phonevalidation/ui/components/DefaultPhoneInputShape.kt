/*
 * Stores a fixed shape and size and returns them unchanged from the composable getters of
 * PhoneInputShape.
 */
package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal class DefaultPhoneInputShape(
    val shape: Shape,
    val shapeSize: Dp
) : PhoneInputShape {

    @Composable
    override fun phoneInputShape(): Shape = shape

    @Composable
    override fun phoneInputShapeSize(): Dp = shapeSize
}
