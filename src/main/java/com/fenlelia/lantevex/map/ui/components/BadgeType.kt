/*
 * Holds the background colour of a marker badge, with two presets, Normal and Favorite. Their
 * @Composable getters read RETheme on each access, so the presets follow the current theme but can
 * only be read inside composition.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.RETheme

data class BadgeType(
    val backgroundColor: Color,
) {
    companion object {
        val Normal: BadgeType
            @Composable
            get() = BadgeType(
                RETheme.colors.colorPrimaryVariant,
            )

        val Favorite: BadgeType
            @Composable
            get() = BadgeType(
                RETheme.colors.colorAccent,
            )
    }
}
