/*
 * Converts the RE theme's Lantevex token sets into this module's own colour and typography types.
 * The light colours, dark colours and typography are each built once, when the file is first used.
 * The two internal extension functions copy fields role by role under the same names, so neither
 * changes a value.
 */
package com.fenlelia.lantevex.theme

import com.fenlelia.realestate.theme.REColorsToken
import com.fenlelia.realestate.theme.RETypography

/**
 * What LantevexTheme provides: the Lantevex token sets of the RE theme (the same ones that
 * LantevexThemeProvider gives RETheme) taken role by role into LantevexColors and LantevexTypography.
 */
internal val lantevexThemeLightColors: LantevexColors =
    com.fenlelia.realestate.theme.lantevexLightColors.toLantevexColors(isDark = false)
/**
 * The dark flag is not read from the token set: each caller states it, and the conversion stores
 * it as given.
 */
internal val lantevexThemeDarkColors: LantevexColors =
    com.fenlelia.realestate.theme.lantevexDarkColors.toLantevexColors(isDark = true)
/**
 * lantevexTypography is an RETypography from this package, and its thirteen styles are copied
 * across unchanged.
 */
internal val lantevexThemeTypography: LantevexTypography = lantevexTypography.toLantevexTypography()

/**
 * Copies 43 colour roles, each from the same-named token, and derives no colour. A role added to
 * both types must be added here as well, or it is not carried over.
 */
internal fun REColorsToken.toLantevexColors(isDark: Boolean) = LantevexColors(
    colorPrimary = colorPrimary,
    colorOnPrimary = colorOnPrimary,
    colorPrimaryContainer = colorPrimaryContainer,
    colorOnPrimaryContainer = colorOnPrimaryContainer,
    colorSecondary = colorSecondary,
    colorOnSecondary = colorOnSecondary,
    colorSecondaryContainer = colorSecondaryContainer,
    colorOnSecondaryContainer = colorOnSecondaryContainer,
    colorPrimaryVariant = colorPrimaryVariant,
    colorOnPrimaryVariant = colorOnPrimaryVariant,
    colorSecondaryVariant = colorSecondaryVariant,
    colorOnSecondaryVariant = colorOnSecondaryVariant,
    colorSuccess = colorSuccess,
    colorOnSuccess = colorOnSuccess,
    colorSuccessContainer = colorSuccessContainer,
    colorOnSuccessContainer = colorOnSuccessContainer,
    colorAlert = colorAlert,
    colorOnAlert = colorOnAlert,
    colorAlertContainer = colorAlertContainer,
    colorOnAlertContainer = colorOnAlertContainer,
    colorError = colorError,
    colorOnError = colorOnError,
    colorErrorContainer = colorErrorContainer,
    colorOnErrorContainer = colorOnErrorContainer,
    colorInfo = colorInfo,
    colorOnInfo = colorOnInfo,
    colorInfoContainer = colorInfoContainer,
    colorOnInfoContainer = colorOnInfoContainer,
    colorNeutral = colorNeutral,
    colorOnNeutral = colorOnNeutral,
    colorNeutralContainer = colorNeutralContainer,
    colorOnNeutralContainer = colorOnNeutralContainer,
    colorBackground = colorBackground,
    colorOnBackground = colorOnBackground,
    colorBackgroundVariant = colorBackgroundVariant,
    colorOnBackgroundVariant = colorOnBackgroundVariant,
    colorSurface = colorSurface,
    colorOnSurface = colorOnSurface,
    colorSurfaceInverse = colorSurfaceInverse,
    colorOnSurfaceInverse = colorOnSurfaceInverse,
    colorOutline = colorOutline,
    colorOutlineHigh = colorOutlineHigh,
    colorOnOverlay = colorOnOverlay,
    isDark = isDark,
)

/**
 * Each LantevexTypography style is the RETypography style of the same name, with no size or weight
 * changed.
 */
internal fun RETypography.toLantevexTypography() = LantevexTypography(
    display1 = display1,
    display2 = display2,
    display3 = display3,
    display4 = display4,
    headline1 = headline1,
    headline2 = headline2,
    subheadM3 = subheadM3,
    body1 = body1,
    body2 = body2,
    callout = callout,
    caption = caption,
    captionBold = captionBold,
    smallM3 = smallM3,
)
