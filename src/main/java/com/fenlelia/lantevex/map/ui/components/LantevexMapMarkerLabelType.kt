/*
 * Describes how a map marker label is painted: a fill colour, an outline colour and an optional
 * drawable icon. The companion offers eight presets as @Composable getters. Each read builds a
 * fresh instance from RETheme colours, so the presets follow the current theme and can only be
 * used inside composition. The four plain presets carry no icon, and the four favourite presets
 * all use favorite_active.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.RETheme

/**
 * The icon is a drawable resource id, or null, which every non-favourite preset uses.
 */
data class LantevexMapMarkerLabelType(
    val backgroundColor: Color,
    val outlineColor: Color,
    @DrawableRes val icon: Int?,
) {
    companion object {
        val Normal: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorPrimaryVariant,
                outlineColor = RETheme.colors.colorSurface,
                icon = null,
            )
        val Active: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorSecondaryVariant,
                outlineColor = RETheme.colors.colorSurface,
                icon = null,
            )
        /**
         * NewConstruction swaps Normal's colours: it has a surface fill and a primary-variant
         * outline.
         */
        val NewConstruction: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorSurface,
                outlineColor = RETheme.colors.colorPrimaryVariant,
                icon = null,
            )
        /**
         * Visited outlines with colorOnNeutralHigh, whereas FavoriteVisited keeps the surface
         * outline on the same neutral fill.
         */
        val Visited: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorNeutralHigh,
                outlineColor = RETheme.colors.colorOnNeutralHigh,
                icon = null,
            )
        val Favorite: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorAccent,
                outlineColor = RETheme.colors.colorSurface,
                icon = R.drawable.favorite_active,
            )
        /**
         * FavoriteActive shares Active's fill and outline and differs from it only by the icon.
         */
        val FavoriteActive: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorSecondaryVariant,
                outlineColor = RETheme.colors.colorSurface,
                icon = R.drawable.favorite_active,
            )
        val FavoriteVisited: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorNeutralHigh,
                outlineColor = RETheme.colors.colorSurface,
                icon = R.drawable.favorite_active,
            )
        /**
         * FavoriteNewConstruction has the same three values as Favorite, so the two instances
         * compare equal as data classes.
         */
        val FavoriteNewConstruction: LantevexMapMarkerLabelType
            @Composable
            get() = LantevexMapMarkerLabelType(
                backgroundColor = RETheme.colors.colorAccent,
                outlineColor = RETheme.colors.colorSurface,
                icon = R.drawable.favorite_active,
            )
    }
}
