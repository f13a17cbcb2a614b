package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Holds the phone input shape and shape size
 */
interface PhoneInputShape {

    /**
     * Composes the phone input shape
     *
     * @return the shape
     */
    @Composable
    fun phoneInputShape(): Shape

    /**
     * Composes the phone input shape size
     *
     * @return the size
     */
    @Composable
    fun phoneInputShapeSize(): Dp
}
