package com.zalsafen.realestate.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Defaults follow the current MaterialTheme and can only be called from composition. Colors pair
 * surface with onSurface for contrast; the text style starts from labelMedium and overrides only
 * size (24sp) and weight (bold).
 */
@Stable
object REAvatarDefaults {

    /**
     * Creates a [AvatarColors] with default colors.
     *
     * @param backgroundColor The default background color for the Avatar container.
     * @param contentColor The default content color.
     */
    @Composable
    fun avatarColors(
        backgroundColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface
    ): AvatarColors = DefaultAvatarColors(
        backgroundColor, // Set the background color
        contentColor // Set the content color
    )

    /**
     * Creates a [AvatarTextStyle] with default text styles.
     *
     * @param style The default text style to customise the Avatar.
     */
    @Composable
    fun avatarTextStyle(
        style: TextStyle = MaterialTheme.typography.labelMedium.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    ): AvatarTextStyle = DefaultAvatarTextStyle(
        style // Set the text style of the text
    )
}
