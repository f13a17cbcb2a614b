/*
 * Defines a fixed palette of ARGB colors and maps it onto two REColors role sets, one built with
 * isDark false and one with isDark true. Each hue is a named scale of shades, and every role in
 * both sets refers to a palette value by name instead of holding its own hex literal. Editing a
 * palette entry therefore changes every role that references it, in both sets. The two sets are
 * separate top-level values initialized once, and nothing in this file chooses between them.
 */
package com.fenlelia.lantevex.theme

import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.REColors

/**
 * Color takes 0xAARRGGBB, so FF is full opacity. This tone sits outside the numbered scales, and
 * in this file only lantevexDarkColors.info uses it.
 */
val palette_blue_vibrant = Color(0xFFAAAAFA)
/**
 * White and black bracket the hue scales. In both role sets, white is the on-color for several
 * filled roles and is also the tooltipText.
 */
val palette_white = Color(0xFFFFFFFF)
/**
 * Each hue is keyed by step from _50 to _900, running from pale to dark: blue_50 is F4F4FB while
 * blue_900 is 0C0E2C, and the role sets reach shades only through these names.
 */
val palette_blue_50 = Color(0xFFF4F4FB)
val palette_blue_100 = Color(0xFFEAEBF7)
val palette_blue_200 = Color(0xFFCBCDEB)
val palette_blue_300 = Color(0xFF979CD8)
val palette_blue_400 = Color(0xFF636BC5)
val palette_blue_500 = Color(0xFF303AB2)
val palette_blue_600 = Color(0xFF262E8E)
val palette_blue_700 = Color(0xFF1F2573)
val palette_blue_800 = Color(0xFF151A50)
val palette_blue_900 = Color(0xFF0C0E2C)
val palette_green_washed_50 = Color(0xFFF3FDFC)
val palette_green_washed_100 = Color(0xFFE8FBFA)
val palette_green_washed_200 = Color(0xFFC6F5F2)
val palette_green_washed_300 = Color(0xFF8EEDE7)
val palette_green_washed_400 = Color(0xFF56E4DB)
val palette_green_washed_500 = Color(0xFF1EDBCF)
val palette_green_washed_600 = Color(0xFF18AFA5)
val palette_green_washed_700 = Color(0xFF138E86)
val palette_green_washed_800 = Color(0xFF0D625D)
val palette_green_washed_900 = Color(0xFF073633)
val palette_magenta_50 = Color(0xFFFDF3F6)
val palette_magenta_100 = Color(0xFFFCE8EE)
val palette_magenta_200 = Color(0xFFF7C4D5)
val palette_magenta_300 = Color(0xFFF18AAD)
val palette_magenta_400 = Color(0xFFEA5084)
/**
 * magenta_500 is the highlight in both sets; no other magenta step is referenced in this file.
 */
val palette_magenta_500 = Color(0xFFE3165B)
val palette_magenta_600 = Color(0xFFB51148)
val palette_magenta_700 = Color(0xFF930E3B)
val palette_magenta_800 = Color(0xFF660929)
val palette_magenta_900 = Color(0xFF380516)
val palette_green_50 = Color(0xFFF2FAF5)
val palette_green_100 = Color(0xFFE5F5EB)
val palette_green_200 = Color(0xFFBFE8D0)
val palette_green_300 = Color(0xFF80D2A1)
val palette_green_400 = Color(0xFF40BB72)
val palette_green_500 = Color(0xFF00A544)
val palette_green_600 = Color(0xFF008436)
val palette_green_700 = Color(0xFF1D6340)
val palette_green_800 = Color(0xFF004A1E)
val palette_green_900 = Color(0xFF002810)
val palette_red_50 = Color(0xFFFBF4F3)
val palette_red_100 = Color(0xFFFCEBE8)
val palette_red_200 = Color(0xFFF7CCC4)
val palette_red_300 = Color(0xFFF09A8A)
val palette_red_400 = Color(0xFFE9674F)
val palette_red_500 = Color(0xFFE23515)
val palette_red_600 = Color(0xFFB42A10)
val palette_red_700 = Color(0xFF93220D)
val palette_red_800 = Color(0xFF651709)
val palette_red_900 = Color(0xFF380D05)
val palette_orange_50 = Color(0xFFFEF9F2)
val palette_orange_100 = Color(0xFFFEF4E6)
val palette_orange_200 = Color(0xFFFCE4BF)
val palette_orange_300 = Color(0xFFFBCA80)
val palette_orange_400 = Color(0xFFF9AF40)
val palette_orange_500 = Color(0xFFF79500)
val palette_orange_600 = Color(0xFFC57700)
val palette_orange_700 = Color(0xFFA06000)
val palette_orange_800 = Color(0xFF6F4300)
val palette_orange_900 = Color(0xFF3D2500)
/**
 * Gray supplies backgrounds, outlines and the disabled roles. In both sets, disabled, onDisabled,
 * disabledBackground and disabledBorder take gray_500, white, gray_100 and gray_700.
 */
val palette_gray_50 = Color(0xFFF8F8F8)
val palette_gray_100 = Color(0xFFF1F1F1)
val palette_gray_200 = Color(0xFFDCDCDC)
val palette_gray_300 = Color(0xFFBBBBBB)
val palette_gray_400 = Color(0xFF999999)
val palette_gray_500 = Color(0xFF777777)
val palette_gray_600 = Color(0xFF5F5F5F)
val palette_gray_700 = Color(0xFF4D4D4D)
val palette_gray_800 = Color(0xFF353535)
val palette_gray_900 = Color(0xFF1D1D1D)
/**
 * Only the dark set's onBackground uses black.
 */
val palette_black = Color(0xFF000000)

/**
 * Light set: success, warning, error and info take the _500 shade of their hue, with _100 for the
 * Light variant and _700 for the Dark variant. For example, error is red_500, errorLight is
 * red_100 and errorDark is red_700. Success, error and info use white as their on-color, while
 * warning's dark-toned pairing is gray_900 through warningDarkTone.
 */
val lantevexLightColors = REColors(
    brand = palette_blue_500,
    onBrand = palette_white,
    brandSelected = palette_blue_100,
    onBrandSelected = palette_gray_900,
    accent = palette_green_washed_500,
    onAccent = palette_blue_500,
    accentSelected = palette_green_washed_100,
    onAccentSelected = palette_gray_900,
    selectedAlternative = palette_blue_700,
    onSelectedAlternative = palette_white,
    accentAlternative = palette_green_washed_700,
    onAccentAlternative = palette_white,
    highlight = palette_magenta_500,
    success = palette_green_500,
    onSuccess = palette_white,
    successLight = palette_green_100,
    successDark = palette_green_700,
    warning = palette_orange_500,
    warningDarkTone = palette_gray_900,
    warningLight = palette_orange_100,
    warningDark = palette_orange_700,
    error = palette_red_500,
    onError = palette_white,
    errorLight = palette_red_100,
    errorDark = palette_red_700,
    info = palette_blue_500,
    onInfo = palette_white,
    infoLight = palette_blue_100,
    infoDark = palette_blue_700,
    disabled = palette_gray_500,
    onDisabled = palette_white,
    disabledBackground = palette_gray_100,
    disabledBorder = palette_gray_700,
    onBackground = palette_white,
    background = palette_gray_900,
    lightBackground = palette_gray_50,
    lightBackgroundAlternative = palette_gray_900,
    midBackground = palette_white,
    onMidBackground = palette_gray_900,
    darkBackground = palette_gray_900,
    onDarkBackground = palette_white,
    outline = palette_gray_200,
    onOutline = palette_gray_100,
    tooltipBackground = palette_gray_800.copy(alpha = 0.75f),
    tooltipText = palette_white,
    isDark = false,
)

/**
 * Dark set: success, warning and error invert the light pattern, taking the pale _100 shade as the
 * role color, _700 for the Light variant and white for the Dark variant, while onSuccess and
 * onError become gray_900. Highlight, the disabled roles, warningDarkTone and both tooltip roles
 * are written out the same as in the light set, so editing one set does not change the other.
 * tooltipBackground is gray_800 copied with alpha 0.75f, roughly BF in the alpha byte.
 */
val lantevexDarkColors = REColors(
    brand = palette_blue_600,
    onBrand = palette_gray_900,
    brandSelected = palette_blue_700,
    onBrandSelected = palette_white,
    accent = palette_green_washed_400,
    onAccent = palette_gray_900,
    accentSelected = palette_green_washed_700,
    onAccentSelected = palette_white,
    selectedAlternative = palette_blue_400,
    onSelectedAlternative = palette_white,
    accentAlternative = palette_green_washed_200,
    onAccentAlternative = palette_gray_900,
    highlight = palette_magenta_500,
    success = palette_green_100,
    onSuccess = palette_gray_900,
    successLight = palette_green_700,
    successDark = palette_white,
    warning = palette_orange_100,
    warningDarkTone = palette_gray_900,
    warningLight = palette_orange_700,
    warningDark = palette_white,
    error = palette_red_100,
    onError = palette_gray_900,
    errorLight = palette_red_700,
    errorDark = palette_white,
    info = palette_blue_vibrant,
    onInfo = palette_gray_900,
    infoLight = palette_blue_400,
    infoDark = palette_white,
    disabled = palette_gray_500,
    onDisabled = palette_white,
    disabledBackground = palette_gray_100,
    disabledBorder = palette_gray_700,
    onBackground = palette_black,
    background = palette_white,
    lightBackground = palette_gray_900,
    lightBackgroundAlternative = palette_white,
    midBackground = palette_gray_900,
    onMidBackground = palette_white,
    darkBackground = palette_white,
    onDarkBackground = palette_gray_900,
    outline = palette_gray_500,
    onOutline = palette_gray_700,
    tooltipBackground = palette_gray_800.copy(alpha = 0.75f),
    tooltipText = palette_white,
    isDark = true,
)
