/*
 * Provides composable factories that wrap badge colors, sizes, spacing, text style and shape in
 * the holder types a badge reads them from. Each argument defaults to a Material theme value or a
 * fixed dp amount, and callers can override any one of them. The color and typography defaults
 * read MaterialTheme, so these factories must be called during composition.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object REBadgeDefaults{

    /**
     * The icon color is passed through as null unless the caller gives one, unlike the text and
     * background colors, which fall back to theme colors.
     */
    @Composable
    fun badgeColors(
        backgroundColor : Color = MaterialTheme.colorScheme.surface,
        textColor : Color =  MaterialTheme.colorScheme.onSurface,
        iconColor : Color? =  null
    ): BadgeColors {
        return DefaultBadgeColors(
            backgroundColor,
            textColor,
            iconColor
        )
    }

    @Composable
    fun badgeSizes(iconSize: Dp = 16.dp): BadgeSizes {
        return DefaultBadgeSizes(iconSize)
    }

    /**
     * The default padding is 8dp on the left and right and 6dp on the top and bottom, with an 8dp
     * gap between the icon and the text.
     */
    @Composable
    fun badgeSpacing(
        contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp , vertical = 6.dp),
        iconTextSpace: Dp = 8.dp
    ): BadgeSpacing {
        return DefaultBadgeSpacing(contentPadding, iconTextSpace)
    }

    @Composable
    fun badgeTextStyle(
        typography : TextStyle = MaterialTheme.typography.labelMedium
    ): BadgeTextStyle {
        return DefaultBadgeTextStyle(typography)
    }

    /**
     * 32dp corners are larger than half the height of a typical badge, so Compose shrinks them to
     * fit. A badge 28dp tall, for example, ends up with 14dp corners and fully rounded ends.
     */
    @Composable
    fun badgeShape(
        shape : Shape = RoundedCornerShape(32.dp)
    ): BadgeShape {
        return DefaultBadgeShape(shape)
    }

}
