package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The constructor is private, so only this class's own members can create instances.
 */
internal class DefaultPhoneInputShape private constructor(
    val shape: Shape,
    val shapeSize: Dp
) : PhoneInputShape {

    @Composable
    override fun phoneInputShape(): Shape = shape

    @Composable
    override fun phoneInputShapeSize(): Dp = shapeSize
}
