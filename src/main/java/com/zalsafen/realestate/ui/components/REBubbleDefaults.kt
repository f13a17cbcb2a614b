/*
 * Supplies composable factories that wrap style arguments in Default bubble holder
 * implementations. Unless callers override them, a bubble gets a surface-coloured container, a
 * transparent zero-width border, a 24 by 12 dp size and 32 dp rounded corners.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object REBubbleDefaults {
    /**
     * Must run inside composition because the container default reads MaterialTheme.colorScheme;
     * the nullable content and icon colours are passed through as null when omitted.
     */
    @Composable
    fun bubbleColors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color? = null,
        iconColor: Color? = null,
    ): BubbleColors = DefaultBubbleColors(containerColor,contentColor,iconColor)

    @Composable
    fun bubbleBorder(
        color: Color = Color.Transparent,
        width: Dp = 0.dp,
    ): BubbleBorder = DefaultBubbleBorder(color,width)

    @Composable
    fun bubbleSizes(
        width: Dp = 24.dp,
        height: Dp = 12.dp,
    ): BubbleSizes = DefaultBubbleSizes(width,height)

    @Composable
    fun bubbleTextStyle(
        style: TextStyle? = null,
    ): BubbleTextStyle = DefaultBubbleTextStyle(style)

    @Composable
    fun bubbleShape(
        shape: Shape = RoundedCornerShape(32.dp),
    ): BubbleShape = DefaultBubbleShape(shape)
}
