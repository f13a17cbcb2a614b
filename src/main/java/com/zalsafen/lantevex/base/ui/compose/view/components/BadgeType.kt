/*
 * Describes how a badge looks: background color, text style, padding, size, icon spacing and a
 * guide-tour flag. The companion factories read colors from LantevexTheme, so they can only be
 * called inside a composable. Each factory sets only the color and a caption1 text style, and
 * leaves every size at its default.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography

/**
 * Only backgroundColor and textStyle are required. The defaults give 8 dp side padding, 24 dp
 * height and a 16 dp icon with a 4 dp gap. Width defaults to Dp.Unspecified, so it carries no
 * fixed width value.
 */
class BadgeType(
    val backgroundColor: Color,
    val textStyle: TextStyle,
    val horizontalPadding: Dp = 8.dp,
    val width: Dp = Dp.Unspecified,
    val height: Dp = 24.dp,
    val iconPadding: Dp = 4.dp,
    val iconSize: Dp = 16.dp,
    val isGuideTour: Boolean = false
) {
    /**
     * Overlay, Viewed and Advertisement give the same look, and so do Novelty and MatchType. Each
     * one copies caption1 with a new color rather than changing the shared style.
     */
    companion object {
        @Composable
        fun getOverlay(): BadgeType {
            return BadgeType(
                backgroundColor = LantevexTheme.colors.colorOnSurfaceDim2,
                textStyle = lantevexTypography.caption1.copy(color = LantevexTheme.colors.colorOnPrimary),
            )
        }

        @Composable
        fun getNovelty(): BadgeType {
            return BadgeType(
                backgroundColor = LantevexTheme.colors.colorSuccess,
                textStyle = lantevexTypography.caption1.copy(color = LantevexTheme.colors.colorOnPrimary),
            )
        }

        @Composable
        fun getMatchType(): BadgeType {
            return BadgeType(
                backgroundColor = LantevexTheme.colors.colorSuccess,
                textStyle = lantevexTypography.caption1.copy(color = LantevexTheme.colors.colorOnPrimary),
            )
        }

        /**
         * This is the one look with colorOnPrimary as the background and colorOnSurface as the
         * text color. The other factories use colorOnPrimary for the text.
         */
        @Composable
        fun getNewHome(): BadgeType {
            return BadgeType(
                backgroundColor = LantevexTheme.colors.colorOnPrimary,
                textStyle = lantevexTypography.caption1.copy(color = LantevexTheme.colors.colorOnSurface),
            )
        }

        @Composable
        fun getViewed(): BadgeType {
            return BadgeType(
                backgroundColor = LantevexTheme.colors.colorOnSurfaceDim2,
                textStyle = lantevexTypography.caption1.copy(color = LantevexTheme.colors.colorOnPrimary),
            )
        }

        @Composable
        fun getAdvertisement(): BadgeType {
            return BadgeType(
                backgroundColor = LantevexTheme.colors.colorOnSurfaceDim2,
                textStyle = lantevexTypography.caption1.copy(color = LantevexTheme.colors.colorOnPrimary),
            )
        }
    }
}
