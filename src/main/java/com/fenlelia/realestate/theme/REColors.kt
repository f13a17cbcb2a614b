/*
 * Holds one theme's palette as plain colors, derives fixed translucent versions of ten of them
 * when an instance is built, and turns a subset into the Material library's Colors through
 * materialColors(). Every field is a val, so a palette never changes after construction, and
 * switching themes means building another instance. Nothing here picks light or dark values;
 * isDark only records which kind the caller passed in.
 */
package com.fenlelia.realestate.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Class denoting theme colors. Most colors come with their on-color and
 * container colors; dimmed variants are derived from some of them by alpha.
 */
class REColors(
    val colorPrimary: Color,
    val colorOnPrimary: Color,
    val colorPrimaryContainer: Color,
    val colorOnPrimaryContainer: Color,

    val colorSecondary: Color,
    val colorOnSecondary: Color,
    val colorSecondaryContainer: Color,
    val colorOnSecondaryContainer: Color,

    val colorPrimaryVariant: Color,
    val colorOnPrimaryVariant: Color,

    val colorSecondaryVariant: Color,
    val colorOnSecondaryVariant: Color,

    val colorAccent: Color,

    val colorSuccess: Color,
    val colorOnSuccess: Color,
    val colorSuccessContainer: Color,
    val colorOnSuccessContainer: Color,

    val colorAlert: Color,
    val colorOnAlert: Color,
    val colorAlertContainer: Color,
    val colorOnAlertContainer: Color,

    val colorError: Color,
    val colorOnError: Color,
    val colorErrorContainer: Color,
    val colorOnErrorContainer: Color,

    val colorInfo: Color,
    val colorOnInfo: Color,
    val colorInfoContainer: Color,
    val colorOnInfoContainer: Color,

    val colorNeutral: Color,
    val colorOnNeutral: Color,
    val colorNeutralContainer: Color,
    val colorOnNeutralContainer: Color,

    val colorBackground: Color,
    val colorOnBackground: Color,

    val colorBackgroundVariant: Color,
    val colorOnBackgroundVariant: Color,

    val colorSurface: Color,
    val colorOnSurface: Color,

    val colorSurfaceInverse: Color,
    val colorOnSurfaceInverse: Color,

    val colorOutline: Color,
    val colorOutlineHigh: Color,

    val colorOverlay: Color,
    val colorOnOverlay: Color,

    val isDark: Boolean,
) {

    // Each dim level sets a fixed alpha: 1 is .82, 2 is .55, 3 is .37, 4 is .28 and 5 is .18.
    // Color.copy replaces the alpha rather than scaling it, so any alpha the base color already
    // had is dropped. An opaque base gives .55 at Dim2, but a base at .3 still comes out at .55.
    // The same five numbers repeat in every group below, so changing a level means editing each
    // group.
    val colorOnBackgroundDim1 = colorOnBackground.copy(alpha = .82f)
    val colorOnBackgroundDim2 = colorOnBackground.copy(alpha = .55f)
    val colorOnBackgroundDim3 = colorOnBackground.copy(alpha = .37f)
    val colorOnBackgroundDim4 = colorOnBackground.copy(alpha = .28f)
    val colorOnBackgroundDim5 = colorOnBackground.copy(alpha = .18f)

    // Surface dims use the same alpha ladder as the background ones, so text of equal weight looks
    // alike on either base.
    val colorOnSurfaceDim1 = colorOnSurface.copy(alpha = .82f)
    val colorOnSurfaceDim2 = colorOnSurface.copy(alpha = .55f)
    val colorOnSurfaceDim3 = colorOnSurface.copy(alpha = .37f)
    val colorOnSurfaceDim4 = colorOnSurface.copy(alpha = .28f)
    val colorOnSurfaceDim5 = colorOnSurface.copy(alpha = .18f)

    val colorPrimaryDim1 = colorPrimary.copy(alpha = .82f)
    val colorPrimaryDim2 = colorPrimary.copy(alpha = .55f)
    val colorPrimaryDim3 = colorPrimary.copy(alpha = .37f)
    val colorPrimaryDim4 = colorPrimary.copy(alpha = .28f)
    val colorPrimaryDim5 = colorPrimary.copy(alpha = .18f)

    val colorSecondaryDim1 = colorSecondary.copy(alpha = .82f)
    val colorSecondaryDim2 = colorSecondary.copy(alpha = .55f)
    val colorSecondaryDim3 = colorSecondary.copy(alpha = .37f)
    val colorSecondaryDim4 = colorSecondary.copy(alpha = .28f)
    val colorSecondaryDim5 = colorSecondary.copy(alpha = .18f)

    // The status groups (success, alert, error, info, neutral) dim the main color only; their
    // on-colors and containers get no dimmed versions.
    val colorSuccessDim1 = colorSuccess.copy(alpha = .82f)
    val colorSuccessDim2 = colorSuccess.copy(alpha = .55f)
    val colorSuccessDim3 = colorSuccess.copy(alpha = .37f)
    val colorSuccessDim4 = colorSuccess.copy(alpha = .28f)
    val colorSuccessDim5 = colorSuccess.copy(alpha = .18f)

    val colorAlertDim1 = colorAlert.copy(alpha = .82f)
    val colorAlertDim2 = colorAlert.copy(alpha = .55f)
    val colorAlertDim3 = colorAlert.copy(alpha = .37f)
    val colorAlertDim4 = colorAlert.copy(alpha = .28f)
    val colorAlertDim5 = colorAlert.copy(alpha = .18f)

    val colorErrorDim1 = colorError.copy(alpha = .82f)
    val colorErrorDim2 = colorError.copy(alpha = .55f)
    val colorErrorDim3 = colorError.copy(alpha = .37f)
    val colorErrorDim4 = colorError.copy(alpha = .28f)
    val colorErrorDim5 = colorError.copy(alpha = .18f)

    val colorInfoDim1 = colorInfo.copy(alpha = .82f)
    val colorInfoDim2 = colorInfo.copy(alpha = .55f)
    val colorInfoDim3 = colorInfo.copy(alpha = .37f)
    val colorInfoDim4 = colorInfo.copy(alpha = .28f)
    val colorInfoDim5 = colorInfo.copy(alpha = .18f)

    val colorNeutralDim1 = colorNeutral.copy(alpha = .82f)
    val colorNeutralDim2 = colorNeutral.copy(alpha = .55f)
    val colorNeutralDim3 = colorNeutral.copy(alpha = .37f)
    val colorNeutralDim4 = colorNeutral.copy(alpha = .28f)
    val colorNeutralDim5 = colorNeutral.copy(alpha = .18f)

    // These dim the surface itself rather than content on it, so whatever is drawn beneath shows
    // through; at Dim5 only 18% of the surface color covers it.
    val colorSurfaceDim1 = colorSurface.copy(alpha = .82f)
    val colorSurfaceDim2 = colorSurface.copy(alpha = .55f)
    val colorSurfaceDim3 = colorSurface.copy(alpha = .37f)
    val colorSurfaceDim4 = colorSurface.copy(alpha = .28f)
    val colorSurfaceDim5 = colorSurface.copy(alpha = .18f)


    // Passes arguments by position in the order primary, primaryVariant, secondary,
    // secondaryVariant, background, surface, error, then onPrimary, onSecondary, onBackground,
    // onSurface, onError, then isLight. Reordering them would silently swap roles. Accent,
    // containers, success, alert, info, neutral, outline, overlay and the dims are not passed, so
    // Material components never see them.
    fun materialColors(): Colors {
        // A new Colors object is built on each call. The last argument is isLight, so it is the
        // inverse of isDark: a dark palette yields false.
        return Colors(
            colorPrimary,
            colorPrimaryVariant,
            colorSecondary,
            colorSecondaryVariant,
            colorBackground,
            colorSurface,
            colorError,
            colorOnPrimary,
            colorOnSecondary,
            colorOnBackground,
            colorOnSurface,
            colorOnError,
            !isDark
        )
    }
}
