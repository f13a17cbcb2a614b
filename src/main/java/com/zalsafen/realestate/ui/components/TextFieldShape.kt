/*
 * Supplies the shape RETextField clips to and borders with, and shapeWidth as that border's
 * thickness.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

interface TextFieldShape {
    @Composable
    fun textFieldShape(): Shape
    @Composable
    fun shapeWidth(): Dp
}
