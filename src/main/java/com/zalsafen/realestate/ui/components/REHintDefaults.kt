/*
 * Supplies the default colors, shape and text styles that REHint takes as parameters, each wrapped
 * in a holder object.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

object REHintDefaults {
    /**
     * The defaults read MaterialTheme, so they follow the current theme and can only be called
     * during composition.
     */
    @Composable
    fun hintColors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
    ): HintColors = DefaultHintColors(containerColor, contentColor)

    /**
     * A 4 dp rounded rectangle unless another Shape is passed.
     */
    @Composable
    fun hintShape(
        shape: Shape = RoundedCornerShape(4.dp)
    ): HintShape = DefaultHintShape(shape)

    /**
     * Titles default to headlineSmall and body text to labelMedium from the theme's typography.
     */
    @Composable
    fun hintTextStyle(
        titleStyle: TextStyle = MaterialTheme.typography.headlineSmall,
        textStyle: TextStyle = MaterialTheme.typography.labelMedium
    ): HintTextStyle = DefaultHintTextStyle(titleStyle, textStyle)
}
