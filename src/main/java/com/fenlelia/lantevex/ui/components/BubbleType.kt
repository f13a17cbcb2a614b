/*
 * Holds the look of a small round badge (fill, border, text style and colours, overall and icon
 * size, shape) and offers presets built from RETheme. Each preset is a composable getter or
 * function, so it builds a fresh instance from the current theme on every read and can only be
 * called inside composition.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * The defaults give a 24.dp bubble with a 12.dp icon, a 32.dp corner radius and no visible border.
 * The typography, text colour and icon colour stay null unless a preset sets them.
 */
data class BubbleType(
    val backgroundColor: Color,
    val borderColor: Color = Color.Transparent,
    val borderStroke: Dp = 0.dp,
    val typography: TextStyle? = null,
    val textColor: Color? = null,
    val iconColor: Color? = null,
    val size: Dp = 24.dp,
    val iconSize: Dp = 12.dp,
    val shape: Shape = RoundedCornerShape(32.dp),
) {
    companion object {

        val notificationSmall: BubbleType
            @Composable get() = BubbleType(
                backgroundColor = RETheme.colors.colorError,
                typography = RETheme.typography.caption3.copy(fontWeight = FontWeight.Bold),
                textColor = RETheme.colors.colorOnPrimary,
                size = 16.dp,
            )

        /**
         * This matches notificationSmall but shrinks the bubble to 8.dp.
         */
        val notificationExtraSmall: BubbleType
            @Composable get() = BubbleType(
                backgroundColor = RETheme.colors.colorError,
                typography = RETheme.typography.caption3.copy(fontWeight = FontWeight.Bold),
                textColor = RETheme.colors.colorOnPrimary,
                size = 8.dp,
            )

        /**
         * This is the same 16.dp badge as notificationSmall, filled with colorAlert instead of
         * colorError.
         */
        val notificationSmallWarning: BubbleType
            @Composable get() = BubbleType(
                backgroundColor = RETheme.colors.colorAlert,
                typography = RETheme.typography.caption3.copy(fontWeight = FontWeight.Bold),
                textColor = RETheme.colors.colorOnPrimary,
                size = 16.dp,
            )

        val counter: BubbleType
            @Composable get() = BubbleType(
                backgroundColor = RETheme.colors.colorOutline,
                typography = RETheme.typography.smallExtra,
                textColor = RETheme.colors.colorOnSurface,
            )

        /**
         * Among the content colours, only iconColor is set. Typography and textColor stay null.
         */
        val more: BubbleType
            @Composable get() = BubbleType(
                backgroundColor = RETheme.colors.colorBackground,
                borderColor = RETheme.colors.colorPrimaryVariant,
                borderStroke = 1.dp,
                iconColor = RETheme.colors.colorPrimary,
            )

        /**
         * The default backgroundColor is read during composition. This preset uses caption1 and
         * the 24.dp default size.
         */
        @Composable
        fun Notification(backgroundColor:Color = RETheme.colors.colorError) = BubbleType(
            backgroundColor = backgroundColor,
            typography = RETheme.typography.caption1.copy(fontWeight = FontWeight.Bold),
            textColor = RETheme.colors.colorOnPrimary,
        )

        @Composable
        fun Avatar(
            backgroundColor: Color,
            textColor: Color,
        ) = BubbleType(
            backgroundColor = backgroundColor,
            typography = RETheme.typography.body,
            textColor = textColor,
            iconColor = RETheme.colors.colorPrimary,
        )
    }
}
