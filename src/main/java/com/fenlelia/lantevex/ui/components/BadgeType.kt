/*
 * Bundles all the visual settings a badge needs into one immutable value: the fill and text
 * colors, an optional icon color, the label style, padding, icon size, icon-to-text gap and corner
 * shape. The companion offers a fixed set of named presets. Each one is a composable getter that
 * builds a fresh BadgeType from the current RETheme colors and typography on every read, so it
 * must be read inside a composition and follows whichever theme is active there. Constructor
 * defaults fill anything a preset leaves out: no icon color, a 0dp gap, a 16dp icon and a 32dp
 * rounded shape. Being a data class, a preset can be adjusted with copy(), and two presets whose
 * fields match compare equal.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Defines the visual structure of a badge.
 *
 * A badge type centralizes the styling and layout configuration of a badge.
 * It defines colors, typography, padding, icon sizes, and shape for a specific badge variant.
 */
data class BadgeType(
    /** The background fill color of the badge. */
    val backgroundColor: Color,

    /** The text style applied to the badge label. */
    val typography: TextStyle,

    /** The color of the badge text. */
    val textColor: Color,

    /** The color of an optional leading icon. */
    val iconColor: Color? = null,

    /** The padding around the badge content. */
    val contentPadding: PaddingValues,

    /** The spacing between the icon and text when both are present. */
    val iconTextSpacing: Dp = 0.dp,

    /** The size of the leading icon. */
    val iconSize: Dp = 16.dp,

    /** The shape applied to the badge. */
    val shape: Shape = RoundedCornerShape(32.dp)
) {
    /**
     * None of the presets has a backing field, so nothing is cached or shared between reads.
     * Adding a style means adding another composable getter, not a stored instance. Most presets
     * share caption1 text, a 4dp gap and 8dp by 6dp padding, and differ only in their colors.
     */
    companion object {

        /** The neutral badge style. */
        val neutral: BadgeType
            /**
             * This is the roomiest preset. Its 12dp horizontal padding on each side gives 24dp of
             * side padding in total, and 6dp above and below gives 12dp vertically. It is one of
             * two presets that raise the icon to 24dp, and the only one with an 8dp gap.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorPrimaryDim5,
                    typography = RETheme.typography.small,
                    textColor = RETheme.colors.colorOnSurface,
                    iconColor = RETheme.colors.colorOnSurface,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    iconTextSpacing = 8.dp,
                    iconSize = 24.dp
                )

        /** The small neutral badge style. */
        val neutralSmall: BadgeType
            /**
             * Keeps neutral's colors but scales everything down: smallExtra text, 8dp by 4dp
             * padding and a 4dp gap. The icon stays at the 16dp default instead of neutral's 24dp.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorPrimaryDim5,
                    typography = RETheme.typography.smallExtra,
                    textColor = RETheme.colors.colorOnSurface,
                    iconColor = RETheme.colors.colorOnSurface,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                    iconTextSpacing = 4.dp
                )

        /** The overlay badge style for image overlays. */
        val overlay: BadgeType
            /**
             * Draws light text and icon on the colorOnSurfaceDim2 fill. Every field matches
             * viewed, so the two compare equal as data class values, yet a change to one getter
             * does not carry over to the other.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorOnSurfaceDim2,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The novelty badge style. */
        val novelty: BadgeType
            /**
             * Field for field this is the same as matchType, including the colorSuccess fill. The
             * two render alike until one of them is edited.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorSuccess,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The match badge style. */
        val matchType: BadgeType
            /**
             * Shares every value with novelty. The advice preset reuses colorSuccess the other way
             * round, for text rather than fill.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorSuccess,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The opportunity badge style. */
        val opportunity: BadgeType
            /**
             * The only preset that fills with colorSecondaryVariant. The rest of its layout is the
             * common caption1, 4dp gap, 8dp by 6dp setup.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorSecondaryVariant,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The accent badge style. */
        val accent: BadgeType
            /**
             * Serves as the base look that accentFlat keeps for colors and text while shrinking
             * its padding and corners.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorAccent,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The flat accent badge style with smaller padding. */
        val accentFlat: BadgeType
            /**
             * Halves the padding to 4dp horizontal and 2dp vertical, and replaces the 32dp default
             * corner radius with 16dp. Text and colors match accent, so only size and rounding
             * tell the two apart.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorAccent,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
                    shape = RoundedCornerShape(16.dp)
                )

        /** The advertisement badge style. */
        val advertisement: BadgeType
            /**
             * Carries no icon color, and iconTextSpacing stays at the 0dp default, unlike the
             * caption1 presets around it that set 4dp. Padding and colors otherwise follow the
             * overlay preset.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorOnSurfaceDim2,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = null,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The advice badge style. */
        val advice: BadgeType
            /**
             * Reverses the usual pairing: colorSuccess becomes the text and icon color instead of
             * the fill, drawn on the colorSuccessContainer background.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorSuccessContainer,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorSuccess,
                    iconColor = RETheme.colors.colorSuccess,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The error badge style. */
        val error: BadgeType
            /**
             * Uses colorError as the fill. Apart from that color it is identical to warning,
             * accent and the other caption1 presets with light content.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorError,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The guided tour badge style. */
        val guidedTour: BadgeType
            /**
             * Padding exists only on the end side (8dp), with 0dp at start, top and bottom, so the
             * content touches those three edges. The icon size is raised to 24dp with a 4dp gap,
             * yet iconColor is set to null explicitly, leaving no icon tint in this style.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorAccent,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = null,
                    iconSize = 24.dp,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                )

        /** The badge style for "Home" badge. */
        val home: BadgeType
            /**
             * Mirrors the light-on-dark presets: colorOnPrimary becomes the fill and
             * colorOnSurface the text and icon color. The layout values stay the common caption1
             * set.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorOnPrimary,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnSurface,
                    iconColor = RETheme.colors.colorOnSurface,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The badge style for "Viewed" badge. */
        val viewed: BadgeType
            /**
             * Equal in every field to overlay. Changing the look of viewed badges means editing
             * this getter on its own.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorOnSurfaceDim2,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )

        /** The badge style for "Warning" badge. */
        val warning: BadgeType
            /**
             * Fills with colorAlert. Every other value matches error, so the fill color alone
             * separates a warning badge from an error badge.
             */
            @Composable
            get() =
                BadgeType(
                    backgroundColor = RETheme.colors.colorAlert,
                    typography = RETheme.typography.caption1,
                    textColor = RETheme.colors.colorOnPrimary,
                    iconColor = RETheme.colors.colorOnPrimary,
                    iconTextSpacing = 4.dp,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                )
    }
}
