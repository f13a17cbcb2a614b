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
     * These are composable because the defaults read MaterialTheme, which only exists inside
     * composition.
     */
    @Composable
    fun badgeColors(
        containerColor : Color = MaterialTheme.colorScheme.surface,
        contentColor : Color =  MaterialTheme.colorScheme.onSurface,
        borderColor : Color? =  null
    ): BadgeColors {
        return DefaultBadgeColors(
            containerColor,
            contentColor,
            borderColor
        )
    }

    @Composable
    fun badgeSizes(size: Dp = 16.dp): BadgeSizes {
        return DefaultBadgeSizes(size)
    }

    @Composable
    fun badgeSpacing(
        values: PaddingValues = PaddingValues(horizontal = 8.dp , vertical = 6.dp),
        spacing: Dp = 8.dp
    ): BadgeSpacing {
        return DefaultBadgeSpacing(values, spacing)
    }

    @Composable
    fun badgeTextStyle(
        style : TextStyle = MaterialTheme.typography.labelMedium
    ): BadgeTextStyle {
        return DefaultBadgeTextStyle(style)
    }

    @Composable
    fun badgeShape(
        shape : Shape = RoundedCornerShape(32.dp)
    ): BadgeShape {
        return DefaultBadgeShape(shape)
    }

}
