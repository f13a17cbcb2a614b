package com.fenlelia.lantevex.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.fenlelia.realestate.theme.colors_grey_800
import com.fenlelia.realestate.theme.colors_magenta_500

/**
 * All colors used for the theme
 */
class LantevexColors(
    colorPrimary: Color,
    colorOnPrimary: Color,
    colorPrimaryContainer: Color,
    colorOnPrimaryContainer: Color,
    colorSecondary: Color,
    colorOnSecondary: Color,
    colorSecondaryContainer: Color,
    colorOnSecondaryContainer: Color,
    colorPrimaryVariant: Color,
    colorOnPrimaryVariant: Color,
    colorSecondaryVariant: Color,
    colorOnSecondaryVariant: Color,
    colorSuccess: Color,
    colorOnSuccess: Color,
    colorSuccessContainer: Color,
    colorOnSuccessContainer: Color,
    colorAlert: Color,
    colorOnAlert: Color,
    colorAlertContainer: Color,
    colorOnAlertContainer: Color,
    colorError: Color,
    colorOnError: Color,
    colorErrorContainer: Color,
    colorOnErrorContainer: Color,
    colorInfo: Color,
    colorOnInfo: Color,
    colorInfoContainer: Color,
    colorOnInfoContainer: Color,
    colorNeutral: Color,
    colorOnNeutral: Color,
    colorNeutralContainer: Color,
    colorOnNeutralContainer: Color,
    colorBackground: Color,
    colorOnBackground: Color,
    colorBackgroundVariant: Color,
    colorOnBackgroundVariant: Color,
    colorSurface: Color,
    colorOnSurface: Color,
    colorSurfaceInverse: Color,
    colorOnSurfaceInverse: Color,
    colorOutline: Color,
    colorOutlineHigh: Color,
    colorOnOverlay: Color,
    isDark: Boolean
) {
    /**
     * Primary color used on the most important components
     */
    val colorPrimary: Color = colorPrimary

    /**
     * Components displayed on [colorPrimary]
     */
    val colorOnPrimary: Color = colorOnPrimary

    /**
     * Colors used on containers of interactive components (Buttons tonal, Tab selected, Navigation Bar selected...)
     */
    val colorPrimaryContainer: Color = colorPrimaryContainer

    /**
     * Components displayed on [colorPrimaryContainer]
     */
    val colorOnPrimaryContainer: Color = colorOnPrimaryContainer

    /**
     * Secondary color used on the most desirable components
     */
    val colorSecondary: Color = colorSecondary

    /**
     * Components displayed on [colorSecondary]
     */
    val colorOnSecondary: Color = colorOnSecondary

    /**
     * Colors used on containers of secondary components (Button secondary, Selection Chip selected...)
     */
    val colorSecondaryContainer: Color = colorSecondaryContainer

    /**
     * Components displayed on [colorSecondaryContainer]
     */
    val colorOnSecondaryContainer: Color = colorOnSecondaryContainer

    /**
     * Alternate Primary color
     */
    val colorPrimaryVariant: Color = colorPrimaryVariant

    /**
     * Components displayed on [colorPrimaryVariant]
     */
    val colorOnPrimaryVariant: Color = colorOnPrimaryVariant

    /**
     * Alternate Secondary color
     */
    val colorSecondaryVariant: Color = colorSecondaryVariant

    /**
     *  Components displayed on [colorSecondaryVariant]
     */
    val colorOnSecondaryVariant: Color = colorOnSecondaryVariant

    /**
     * Color used to communicate a success
     */
    val colorSuccess: Color = colorSuccess

    /**
     * Components displayed on [colorSuccess]
     */
    val colorOnSuccess: Color = colorOnSuccess

    /**
     * Colors used on containers of success components
     */
    val colorSuccessContainer: Color = colorSuccessContainer

    /**
     * Components displayed on [colorSuccessContainer]
     */
    val colorOnSuccessContainer: Color = colorOnSuccessContainer

    /**
     * Color used to communicate a warning alert
     */
    val colorAlert: Color = colorAlert

    /**
     * Components displayed on [colorAlert]
     */
    val colorOnAlert: Color = colorOnAlert

    /**
     * Colors used on containers of alert components
     */
    val colorAlertContainer: Color = colorAlertContainer

    /**
     * Components displayed on [colorAlertContainer]
     */
    val colorOnAlertContainer: Color = colorOnAlertContainer

    /**
     * Color used to communicate a no critical error
     */
    val colorError: Color = colorError

    /**
     * Components displayed on [colorError]
     */
    val colorOnError: Color = colorOnError

    /**
     * Colors used on containers of error components
     */
    val colorErrorContainer: Color = colorErrorContainer

    /**
     * Components displayed on [colorErrorContainer]
     */
    val colorOnErrorContainer: Color = colorOnErrorContainer

    /**
     * Color used to communicate a no critical info
     */
    val colorInfo: Color = colorInfo

    /**
     * Components displayed on [colorInfo]
     */
    val colorOnInfo: Color = colorOnInfo

    /**
     * Colors used on containers of info components
     */
    val colorInfoContainer: Color = colorInfoContainer

    /**
     * Components displayed on [colorInfoContainer]
     */
    val colorOnInfoContainer: Color = colorOnInfoContainer

    /**
     * Color used to communicate something
     */
    val colorNeutral: Color = colorNeutral

    /**
     * Components displayed on [colorNeutral]
     */
    val colorOnNeutral: Color = colorOnNeutral

    /**
     * Colors used on containers of neutral components
     */
    val colorNeutralContainer: Color = colorNeutralContainer

    /**
     * Components displayed on [colorNeutralContainer]
     */
    val colorOnNeutralContainer: Color = colorOnNeutralContainer

    /**
     * Default content screen backgroundColor
     */
    val colorBackground: Color = colorBackground

    /**
     * Components displayed on [colorBackground]
     */
    val colorOnBackground: Color = colorOnBackground

    /**
     * Alternate background for certain areas of the app/UI
     */
    val colorBackgroundVariant: Color = colorBackgroundVariant

    /**
     * Components displayed on [colorBackgroundVariant]
     */
    val colorOnBackgroundVariant: Color = colorOnBackgroundVariant

    /**
     * Background for surfaces, dialogs, cards, menus...
     */
    val colorSurface: Color = colorSurface

    /**
     * Components displayed on [colorSurface]
     */
    val colorOnSurface: Color = colorOnSurface

    /**
     * Background ideal to show above [colorBackground] and [colorSurface]
     */
    val colorSurfaceInverse: Color = colorSurfaceInverse

    /**
     * Components displayed on [colorSurfaceInverse]
     */
    val colorOnSurfaceInverse: Color = colorOnSurfaceInverse

    /**
     * Color used for the border of the components
     */
    val colorOutline: Color = colorOutline

    /**
     * Alternate color for the borders of certain components (dividers...)
     */
    val colorOutlineHigh: Color = colorOutlineHigh

    /**
     * Components displayed on [colorOverlay]
     */
    val colorOnOverlay: Color = colorOnOverlay

    /**
     * Color used to overlay components
     */
    val colorOverlay: Color = colors_grey_800.copy(alpha = 0.75f)

    /**
     * Content with [colorOnBackground] and 0.82alpha
     */
    val colorOnBackgroundDim1: Color = colorOnBackground.copy(alpha = 0.82f)

    /**
     * Content with [colorOnBackground] and 0.55alpha
     */
    val colorOnBackgroundDim2: Color = colorOnBackground.copy(alpha = 0.55f)

    /**
     * Content with [colorOnBackground] and 0.37alpha
     */
    val colorOnBackgroundDim3: Color = colorOnBackground.copy(alpha = 0.37f)

    /**
     * Content with [colorOnBackground] and 0.28alpha
     */
    val colorOnBackgroundDim4: Color = colorOnBackground.copy(alpha = 0.28f)

    /**
     * Content with [colorOnBackground] and 0.18alpha
     */
    val colorOnBackgroundDim5: Color = colorOnBackground.copy(alpha = 0.18f)

    /**
     * Content with [colorOnSurface] and 0.82alpha
     */
    val colorOnSurfaceDim1: Color = colorOnSurface.copy(alpha = 0.82f)

    /**
     * Content with [colorOnSurface] and 0.55alpha
     */
    val colorOnSurfaceDim2: Color = colorOnSurface.copy(alpha = 0.55f)

    /**
     * Content with [colorOnSurface] and 0.37alpha
     */
    val colorOnSurfaceDim3: Color = colorOnSurface.copy(alpha = 0.37f)

    /**
     * Content with [colorOnSurface] and 0.28alpha
     */
    val colorOnSurfaceDim4: Color = colorOnSurface.copy(alpha = 0.28f)

    /**
     * Content with [colorOnSurface] and 0.18alpha
     */
    val colorOnSurfaceDim5: Color = colorOnSurface.copy(alpha = 0.18f)

    /**
     * Content with [colorPrimary] and 0.82alpha
     */
    val colorPrimaryDim1: Color = colorPrimary.copy(alpha = 0.82f)

    /**
     * Content with [colorPrimary] and 0.55alpha
     */
    val colorPrimaryDim2: Color = colorPrimary.copy(alpha = 0.55f)

    /**
     * Content with [colorPrimary] and 0.37alpha
     */
    val colorPrimaryDim3: Color = colorPrimary.copy(alpha = 0.37f)

    /**
     * Content with [colorPrimary] and 0.28alpha
     */
    val colorPrimaryDim4: Color = colorPrimary.copy(alpha = 0.28f)

    /**
     * Content with [colorPrimary] and 0.18alpha
     */
    val colorPrimaryDim5: Color = colorPrimary.copy(alpha = 0.18f)

    /**
     * Content with [colorSecondary] and 0.82alpha
     */
    val colorSecondaryDim1: Color = colorSecondary.copy(alpha = 0.82f)

    /**
     * Content with [colorSecondary] and 0.55alpha
     */
    val colorSecondaryDim2: Color = colorSecondary.copy(alpha = 0.55f)

    /**
     * Content with [colorSecondary] and 0.37alpha
     */
    val colorSecondaryDim3: Color = colorSecondary.copy(alpha = 0.37f)

    /**
     * Content with [colorSecondary] and 0.28alpha
     */
    val colorSecondaryDim4: Color = colorSecondary.copy(alpha = 0.28f)

    /**
     * Content with [colorSecondary] and 0.18alpha
     */
    val colorSecondaryDim5: Color = colorSecondary.copy(alpha = 0.18f)

    /**
     * Content with [colorSuccess] and 0.82alpha
     */
    val colorSuccessDim1: Color = colorSuccess.copy(alpha = 0.82f)

    /**
     * Content with [colorSuccess] and 0.55alpha
     */
    val colorSuccessDim2: Color = colorSuccess.copy(alpha = 0.55f)

    /**
     * Content with [colorSuccess] and 0.37alpha
     */
    val colorSuccessDim3: Color = colorSuccess.copy(alpha = 0.37f)

    /**
     * Content with [colorSuccess] and 0.28alpha
     */
    val colorSuccessDim4: Color = colorSuccess.copy(alpha = 0.28f)

    /**
     * Content with [colorSuccess] and 0.18alpha
     */
    val colorSuccessDim5: Color = colorSuccess.copy(alpha = 0.18f)

    /**
     * Content with [colorAlert] and 0.82alpha
     */
    val colorAlertDim1: Color = colorAlert.copy(alpha = 0.82f)

    /**
     * Content with [colorAlert] and 0.55alpha
     */
    val colorAlertDim2: Color = colorAlert.copy(alpha = 0.55f)

    /**
     * Content with [colorAlert] and 0.37alpha
     */
    val colorAlertDim3: Color = colorAlert.copy(alpha = 0.37f)

    /**
     * Content with [colorAlert] and 0.28alpha
     */
    val colorAlertDim4: Color = colorAlert.copy(alpha = 0.28f)

    /**
     * Content with [colorAlert] and 0.18alpha
     */
    val colorAlertDim5: Color = colorAlert.copy(alpha = 0.18f)

    /**
     * Content with [colorError] and 0.82alpha
     */
    val colorErrorDim1: Color = colorError.copy(alpha = 0.82f)

    /**
     * Content with [colorError] and 0.55alpha
     */
    val colorErrorDim2: Color = colorError.copy(alpha = 0.55f)

    /**
     * Content with [colorError] and 0.37alpha
     */
    val colorErrorDim3: Color = colorError.copy(alpha = 0.37f)

    /**
     * Content with [colorError] and 0.28alpha
     */
    val colorErrorDim4: Color = colorError.copy(alpha = 0.28f)

    /**
     * Content with [colorError] and 0.18alpha
     */
    val colorErrorDim5: Color = colorError.copy(alpha = 0.18f)

    /**
     * Content with [colorInfo] and 0.82alpha
     */
    val colorInfoDim1: Color = colorInfo.copy(alpha = 0.82f)

    /**
     * Content with [colorInfo] and 0.55alpha
     */
    val colorInfoDim2: Color = colorInfo.copy(alpha = 0.55f)

    /**
     * Content with [colorInfo] and 0.37alpha
     */
    val colorInfoDim3: Color = colorInfo.copy(alpha = 0.37f)

    /**
     * Content with [colorInfo] and 0.28alpha
     */
    val colorInfoDim4: Color = colorInfo.copy(alpha = 0.28f)

    /**
     * Content with [colorInfo] and 0.18alpha
     */
    val colorInfoDim5: Color = colorInfo.copy(alpha = 0.18f)

    /**
     * Content with [colorNeutral] and 0.82alpha
     */
    val colorNeutralDim1: Color = colorNeutral.copy(alpha = 0.82f)

    /**
     * Content with [colorNeutral] and 0.55alpha
     */
    val colorNeutralDim2: Color = colorNeutral.copy(alpha = 0.55f)

    /**
     * Content with [colorNeutral] and 0.37alpha
     */
    val colorNeutralDim3: Color = colorNeutral.copy(alpha = 0.37f)

    /**
     * Content with [colorNeutral] and 0.28alpha
     */
    val colorNeutralDim4: Color = colorNeutral.copy(alpha = 0.28f)

    /**
     * Content with [colorNeutral] and 0.18alpha
     */
    val colorNeutralDim5: Color = colorNeutral.copy(alpha = 0.18f)

    /**
     * Content with [colorSurface] and 0.82alpha
     */
    val colorSurfaceDim1: Color = colorSurface.copy(alpha = 0.82f)

    /**
     * Content with [colorSurface] and 0.55alpha
     */
    val colorSurfaceDim2: Color = colorSurface.copy(alpha = 0.55f)

    /**
     * Content with [colorSurface] and 0.37alpha
     */
    val colorSurfaceDim3: Color = colorSurface.copy(alpha = 0.37f)

    /**
     * Content with [colorSurface] and 0.28alpha
     */
    val colorSurfaceDim4: Color = colorSurface.copy(alpha = 0.28f)

    /**
     * Content with [colorSurface] and 0.18alpha
     */
    val colorSurfaceDim5: Color = colorSurface.copy(alpha = 0.18f)

    /**
     * Used on specific components to differentiate from primary/secondary/success... colors
     */
    val colorAccent: Color = colors_magenta_500

    /**
     * Defines whether the theme is dark or not
     */
    val isDark: Boolean = isDark

    /**
     * Builds a Material Colors from a subset of this theme so that components reading the Material
     * color slots match it.
     */
    fun materialColors() = Colors(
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
        onError = colorOnError,
        isLight = !isDark
    )

}
