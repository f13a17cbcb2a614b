/*
 * Defines a private opaque palette and builds two LantevexColors sets from it, one light and one
 * dark, that map every semantic role to a palette entry. The dark set is not a simple swap:
 * vibrant and low tones take the brand roles, gray tones become backgrounds, and each status group
 * flips so its light tone is the base color and its dark tone the surface. Each set's isDark flag
 * is what LantevexColors uses to choose dim alphas and the Material error content color.
 */
@file:JvmName("ColorsKt")

package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * Each value is ARGB hex, and the leading FF makes every palette entry fully opaque. The palette
 * is private, so only the two LantevexColors sets below expose these values.
 */
private val palette_blue = Color(0xFF303AB2)
private val palette_blue_dark = Color(0xFF001581)
private val palette_blue_vibrant = Color(0xFFAAAAFA)
private val palette_blue_low = Color(0xFF6A66D6)
private val palette_blue_light = Color(0xFFEAEBF7)

/**
 * This group has no light tone; the light set uses the base and dark tones, while the dark set
 * uses the vibrant and low tones.
 */
private val palette_greenwashed = Color(0xFF1EDBCF)
private val palette_greenwashed_dark = Color(0xFF00857C)
private val palette_greenwashed_vibrant = Color(0xFF6DFFFF)
private val palette_greenwashed_low = Color(0xFFC6F5F2)

private val palette_gray = Color(0xFF303030)
private val palette_gray_dark = Color(0xFF121212)
private val palette_gray_vibrant = Color(0xFF5F5F5F)
private val palette_gray_light = Color(0xFFEEEEEE)
/**
 * The light set uses separation1 for colorSeparation1, and the dark set uses separation2 for
 * colorSeparation2, so each appears in one set only.
 */
private val palette_gray_separation1 = Color(0xFFDCDCDC)
private val palette_gray_separation2 = Color(0xFF4D4D4D)
private val palette_gray_viewed = Color(0xFF999999)

private val palette_green = Color(0xFF00A544)
private val palette_green_dark = Color(0xFF006B2C)
private val palette_green_light = Color(0xFFE5F5EB)

private val palette_orange = Color(0xFFF79500)
private val palette_orange_dark = Color(0xFFA06000)
private val palette_orange_light = Color(0xFFFEF4E6)

private val palette_red = Color(0xFFE23515)
private val palette_red_dark = Color(0xFF93220D)
private val palette_red_light = Color(0xFFFCEBE8)

private val palette_white = Color(0xFFFFFFFF)

/**
 * Magenta is the accent in both sets, so colorAccent does not change between light and dark.
 */
private val palette_magenta = Color(0xFFE3165B)

/**
 * Status groups pair a saturated base with a light surface and dark content, for example red,
 * red_light and red_dark for error. Info reuses blue and blue_dark, matching primary and its
 * variant, and colorSeparation2 shares gray_light with colorSurfaceDim.
 */
internal val lantevexLightColors: LantevexColors = LantevexColors(
    colorPrimary = palette_blue,
    colorPrimaryVariant = palette_blue_dark,
    colorSecondary = palette_greenwashed,
    colorSecondaryVariant = palette_greenwashed_dark,
    colorBackground = palette_white,
    colorSurface = palette_white,
    colorOnPrimary = palette_white,
    colorOnSecondary = palette_white,
    colorOnBackground = palette_gray_dark,
    colorOnSurface = palette_gray,
    colorSurfaceDim = palette_gray_light,
    colorError = palette_red,
    colorErrorSurface = palette_red_light,
    colorOnErrorSurface = palette_red_dark,
    colorWarning = palette_orange,
    colorWarningSurface = palette_orange_light,
    colorOnWarningSurface = palette_orange_dark,
    colorSuccess = palette_green,
    colorSuccessSurface = palette_green_light,
    colorOnSuccessSurface = palette_green_dark,
    colorInfo = palette_blue,
    colorInfoSurface = palette_blue_light,
    colorOnInfoSurface = palette_blue_dark,
    colorSeparation1 = palette_gray_separation1,
    colorSeparation2 = palette_gray_light,
    colorAccent = palette_magenta,
    isDark = false
)

/**
 * Since primary is a pale vibrant blue here, colorOnPrimary is gray rather than white. Every
 * status surface is the dark tone with white content, and colorSurfaceDim equals colorSurface,
 * both palette_gray.
 */
internal val lantevexDarkColors: LantevexColors = LantevexColors(
    colorPrimary = palette_blue_vibrant,
    colorPrimaryVariant = palette_blue_low,
    colorSecondary = palette_greenwashed_vibrant,
    colorSecondaryVariant = palette_greenwashed_low,
    colorBackground = palette_gray_dark,
    colorSurface = palette_gray,
    colorOnPrimary = palette_gray,
    colorOnSecondary = palette_white,
    colorOnBackground = palette_white,
    colorOnSurface = palette_white,
    colorSurfaceDim = palette_gray,
    colorError = palette_red_light,
    colorErrorSurface = palette_red_dark,
    colorOnErrorSurface = palette_white,
    colorWarning = palette_orange_light,
    colorWarningSurface = palette_orange_dark,
    colorOnWarningSurface = palette_white,
    colorSuccess = palette_green_light,
    colorSuccessSurface = palette_green_dark,
    colorOnSuccessSurface = palette_white,
    colorInfo = palette_blue_vibrant,
    colorInfoSurface = palette_blue_low,
    colorOnInfoSurface = palette_white,
    colorSeparation1 = palette_gray_vibrant,
    colorSeparation2 = palette_gray_separation2,
    colorAccent = palette_magenta,
    isDark = true
)
