/*
 * Holds one complete theme color set, exposes most roles directly, derives dimmed variants during
 * composition and converts itself to Material Colors. The dim getters are composable because Dim2,
 * Dim3, Dim4, Dim5 and the primary dims blend over MaterialTheme.colors.surface, so their result
 * depends on the Material theme in effect where they are read. isDark is private and only selects
 * alphas and the Material mapping.
 */
package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

class LantevexColors(
    //Main
    val colorPrimary: Color,
    val colorPrimaryVariant: Color,
    val colorSecondary: Color,
    val colorSecondaryVariant: Color,
    //Background
    val colorBackground: Color,
    val colorSurface: Color,
    val colorOnPrimary: Color,
    val colorOnSecondary: Color,
    val colorOnBackground: Color,
    val colorOnSurface: Color,
    val colorSurfaceDim: Color,
    //Error
    val colorError: Color,
    val colorErrorSurface: Color,
    val colorOnErrorSurface: Color,
    //Warning
    private val colorWarning: Color,
    private val colorWarningSurface: Color,
    private val colorOnWarningSurface: Color,
    //Success
    val colorSuccess: Color,
    val colorSuccessSurface: Color,
    val colorOnSuccessSurface: Color,
    //Info
    private val colorInfo: Color,
    val colorInfoSurface: Color,
    val colorOnInfoSurface: Color,
    //Secondary
    val colorSeparation1: Color,
    val colorSeparation2: Color,
    val colorAccent: Color,
    //General
    private val isDark: Boolean
) {
    /**
     * Blending gives an opaque color. For the light blue over a white surface, red becomes 0.6 ×
     * 48 + 0.4 × 255 ≈ 131.
     */
    val colorPrimaryDim2: Color
        @Composable get() =
        colorPrimary.copy(alpha = 0.6f).compositeOver(MaterialTheme.colors.surface)

    /**
     * A stronger alpha is used in dark mode, where 0.12 of a pale primary over a dark surface
     * would barely show.
     */
    val colorPrimaryDim5: Color
        @Composable get() =
        colorPrimary.copy(alpha = if (isDark) 0.30f else 0.12f).compositeOver(MaterialTheme.colors.surface)

    /**
     * Dim1 and Dim2 are not composited, so they stay translucent and mix with whatever is drawn
     * beneath them, unlike Dim3 to Dim5.
     */
    val colorOnSurfaceDim1: Color
        @Composable get() =
        colorOnSurface.copy(alpha = 0.9f)

    val colorOnSurfaceDim2: Color
        @Composable get() =
        colorOnSurface.copy(alpha = 0.6f)

    val colorOnSurfaceDim3: Color
        @Composable get() =
        colorOnSurface.copy(alpha = 0.4f).compositeOver(MaterialTheme.colors.surface)

    val colorOnSurfaceDim4: Color
        @Composable get() =
        colorOnSurface.copy(alpha = 0.3f).compositeOver(MaterialTheme.colors.surface)

    val colorOnSurfaceDim5: Color
        @Composable get() =
        colorOnSurface.copy(alpha = 0.2f).compositeOver(MaterialTheme.colors.surface)

    /**
     * onError is fixed black or white instead of a palette entry, and isLight is the inverse of
     * isDark. Roles that Colors has no slot for, such as status surfaces, separations and accent,
     * are left out and stay reachable only through this class.
     */
    fun materialColors(): Colors {
        return Colors(
            primary = colorPrimary,
            primaryVariant = colorPrimaryVariant,
            secondary = colorSecondary,
            secondaryVariant = colorSecondaryVariant,
            background = colorBackground,
            surface = colorSurface,
            error = colorError,
            onPrimary = colorOnPrimary,
            onSecondary = colorOnSecondary,
            onBackground = colorOnBackground,
            onSurface = colorOnSurface,
            onError = if (isDark) Color.Black else Color.White,
            isLight = !isDark
        )
    }
}
