/*
 * Holds one theme's palette as Compose colors and derives extra colors from it. Every role color
 * comes in through the constructor. At construction the class computes primary/secondary aliases,
 * a warning alias and translucent Dim variants. materialColorScheme() then maps a subset of these
 * roles onto a Material 3 ColorScheme, and all other roles are read directly from this object.
 * Everything is a read-only val set once, so a token never changes after it is built.
 */
package com.fenlelia.realestate.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Every constructor parameter has the same type, Color, so the compiler cannot catch two swapped
 * arguments in a positional call. The parameter order is also irregular in places:
 * colorOnAccentVariant comes before colorOnAccentContainer, and colorAccentVariant comes after
 * both. Passing the values by name keeps each color on its intended role. The class does not
 * validate contrast or alpha.
 */
public class REColorsToken(
    public val colorBasic: Color,
    public val colorOnBasic: Color,
    public val colorBasicContainer: Color,
    public val colorOnBasicContainer: Color,
    public val colorOnBackground: Color,
    public val colorSurface: Color,
    public val colorOnSurface: Color,
    public val colorBackground: Color,
    public val colorOutline: Color,
    public val colorOverlay: Color,
    public val colorOnOverlay: Color,
    public val colorMain: Color,
    public val colorOnMain: Color,
    public val colorMainContainer: Color,
    public val colorOnMainContainer: Color,
    public val colorMainVariant: Color,
    public val colorOnMainVariant: Color,
    public val colorSupport: Color,
    public val colorOnSupport: Color,
    public val colorSupportContainer: Color,
    public val colorOnSupportContainer: Color,
    public val colorSupportVariant: Color,
    public val colorOnSupportVariant: Color,
    public val colorSuccess: Color,
    public val colorOnSuccess: Color,
    public val colorAlert: Color,
    public val colorOnAlert: Color,
    public val colorError: Color,
    public val colorOnError: Color,
    public val colorInfo: Color,
    public val colorOnInfo: Color,
    public val colorSuccessContainer: Color,
    public val colorOnSuccessContainer: Color,
    public val colorAlertContainer: Color,
    public val colorOnAlertContainer: Color,
    public val colorErrorContainer: Color,
    public val colorOnErrorContainer: Color,
    public val colorInfoContainer: Color,
    public val colorOnInfoContainer: Color,
    public val colorNeutral: Color,
    public val colorOnNeutral: Color,
    public val colorNeutralHigh: Color,
    public val colorOnNeutralHigh: Color,
    public val colorAccent: Color,
    public val colorOnAccent: Color,
    public val colorAccentContainer: Color,
    public val colorOnAccentVariant: Color,
    public val colorOnAccentContainer: Color,
    public val colorAccentVariant: Color,
    public val colorOutlineHigh: Color,
    public val colorSurfaceInverse: Color,
    public val colorOnSurfaceInverse: Color,
    public val colorBackgroundVariant: Color,
    public val colorOnBackgroundVariant: Color,
    public val colorOnNeutralContainer: Color,
    public val colorNeutralContainer: Color,
    public val colorAdjacentSubtitle: Color,
) {

    // Primary/secondary aliases of the main and support colors
    public val colorPrimary: Color = colorMain
    // These aliases hold the same value as their main/support source, not an independent color. To
    // give primary a different color, the constructor argument for the main color has to change.
    public val colorOnPrimary: Color = colorOnMain
    public val colorPrimaryContainer: Color = colorMainContainer
    public val colorOnPrimaryContainer: Color = colorOnMainContainer
    public val colorPrimaryVariant: Color = colorMainVariant
    public val colorOnPrimaryVariant: Color = colorOnMainVariant
    public val colorSecondary: Color = colorSupport
    public val colorOnSecondary: Color = colorOnSupport
    public val colorSecondaryContainer: Color = colorSupportContainer
    public val colorOnSecondaryContainer: Color = colorOnSupportContainer
    public val colorSecondaryVariant: Color = colorSupportVariant
    public val colorOnSecondaryVariant: Color = colorOnSupportVariant
    // The warning role of these sets is the alert color (orange in the Lantevex sets).
    public val colorWarningContrast: Color = colorAlert

    // Dim1..Dim5: the base color with decreasing alpha
    public val colorOnBackgroundDim1: Color = colorOnBackground.copy(alpha = 0.82f)
    // copy(alpha = …) keeps the red, green, blue and color space and replaces the alpha rather
    // than multiplying it. For example, an opaque colorOnBackground gives Dim2 with alpha 0.55. A
    // base color that already has alpha 0.5 still gives Dim1 with alpha 0.82, which is more opaque
    // than the base. The five steps are the same for every family: 0.82, 0.55, 0.37, 0.28, 0.18.
    public val colorOnBackgroundDim2: Color = colorOnBackground.copy(alpha = 0.55f)
    public val colorOnBackgroundDim3: Color = colorOnBackground.copy(alpha = 0.37f)
    public val colorOnBackgroundDim4: Color = colorOnBackground.copy(alpha = 0.28f)
    public val colorOnBackgroundDim5: Color = colorOnBackground.copy(alpha = 0.18f)
    public val colorOnSurfaceDim1: Color = colorOnSurface.copy(alpha = 0.82f)
    public val colorOnSurfaceDim2: Color = colorOnSurface.copy(alpha = 0.55f)
    public val colorOnSurfaceDim3: Color = colorOnSurface.copy(alpha = 0.37f)
    public val colorOnSurfaceDim4: Color = colorOnSurface.copy(alpha = 0.28f)
    public val colorOnSurfaceDim5: Color = colorOnSurface.copy(alpha = 0.18f)
    // The main-color dims are the source values that the colorPrimaryDim aliases below read.
    public val colorMainDim1: Color = colorMain.copy(alpha = 0.82f)
    public val colorMainDim2: Color = colorMain.copy(alpha = 0.55f)
    public val colorMainDim3: Color = colorMain.copy(alpha = 0.37f)
    public val colorMainDim4: Color = colorMain.copy(alpha = 0.28f)
    public val colorMainDim5: Color = colorMain.copy(alpha = 0.18f)
    // Property initializers run from top to bottom. These aliases read colorMainDim1..5, so they
    // must stay below the lines that set them. Each one equals its colorMain counterpart.
    public val colorPrimaryDim1: Color = colorMainDim1
    public val colorPrimaryDim2: Color = colorMainDim2
    public val colorPrimaryDim3: Color = colorMainDim3
    public val colorPrimaryDim4: Color = colorMainDim4
    public val colorPrimaryDim5: Color = colorMainDim5
    public val colorSupportDim1: Color = colorSupport.copy(alpha = 0.82f)
    public val colorSupportDim2: Color = colorSupport.copy(alpha = 0.55f)
    public val colorSupportDim3: Color = colorSupport.copy(alpha = 0.37f)
    public val colorSupportDim4: Color = colorSupport.copy(alpha = 0.28f)
    public val colorSupportDim5: Color = colorSupport.copy(alpha = 0.18f)
    // The same ordering rule applies here: these aliases read colorSupportDim1..5 and must stay
    // below them.
    public val colorSecondaryDim1: Color = colorSupportDim1
    public val colorSecondaryDim2: Color = colorSupportDim2
    public val colorSecondaryDim3: Color = colorSupportDim3
    public val colorSecondaryDim4: Color = colorSupportDim4
    public val colorSecondaryDim5: Color = colorSupportDim5
    // Success, alert, error, info and neutral all follow the five-step alpha ladder. None of them
    // has a container-based dim.
    public val colorSuccessDim1: Color = colorSuccess.copy(alpha = 0.82f)
    public val colorSuccessDim2: Color = colorSuccess.copy(alpha = 0.55f)
    public val colorSuccessDim3: Color = colorSuccess.copy(alpha = 0.37f)
    public val colorSuccessDim4: Color = colorSuccess.copy(alpha = 0.28f)
    public val colorSuccessDim5: Color = colorSuccess.copy(alpha = 0.18f)
    // There are no separate warning dims, so these are also the translucent forms of
    // colorWarningContrast, which equals colorAlert.
    public val colorAlertDim1: Color = colorAlert.copy(alpha = 0.82f)
    public val colorAlertDim2: Color = colorAlert.copy(alpha = 0.55f)
    public val colorAlertDim3: Color = colorAlert.copy(alpha = 0.37f)
    public val colorAlertDim4: Color = colorAlert.copy(alpha = 0.28f)
    public val colorAlertDim5: Color = colorAlert.copy(alpha = 0.18f)
    public val colorErrorDim1: Color = colorError.copy(alpha = 0.82f)
    public val colorErrorDim2: Color = colorError.copy(alpha = 0.55f)
    public val colorErrorDim3: Color = colorError.copy(alpha = 0.37f)
    public val colorErrorDim4: Color = colorError.copy(alpha = 0.28f)
    public val colorErrorDim5: Color = colorError.copy(alpha = 0.18f)
    public val colorInfoDim1: Color = colorInfo.copy(alpha = 0.82f)
    public val colorInfoDim2: Color = colorInfo.copy(alpha = 0.55f)
    public val colorInfoDim3: Color = colorInfo.copy(alpha = 0.37f)
    public val colorInfoDim4: Color = colorInfo.copy(alpha = 0.28f)
    public val colorInfoDim5: Color = colorInfo.copy(alpha = 0.18f)
    public val colorNeutralDim1: Color = colorNeutral.copy(alpha = 0.82f)
    public val colorNeutralDim2: Color = colorNeutral.copy(alpha = 0.55f)
    public val colorNeutralDim3: Color = colorNeutral.copy(alpha = 0.37f)
    public val colorNeutralDim4: Color = colorNeutral.copy(alpha = 0.28f)
    public val colorNeutralDim5: Color = colorNeutral.copy(alpha = 0.18f)
    // These dims are based on the surface color itself, not on colorOnSurface as in the group
    // above. They give a translucent surface rather than translucent content on the surface.
    public val colorSurfaceDim1: Color = colorSurface.copy(alpha = 0.82f)
    public val colorSurfaceDim2: Color = colorSurface.copy(alpha = 0.55f)
    public val colorSurfaceDim3: Color = colorSurface.copy(alpha = 0.37f)
    public val colorSurfaceDim4: Color = colorSurface.copy(alpha = 0.28f)
    public val colorSurfaceDim5: Color = colorSurface.copy(alpha = 0.18f)

    // Each call builds a new ColorScheme from the current vals. Several Material slots share a
    // single token. colorSurfaceInverse fills surfaceVariant, inverseSurface, surfaceBright,
    // surfaceDim, surfaceContainerHighest, surfaceContainerLow and surfaceContainerLowest.
    // colorSurface fills surface, surfaceContainer and surfaceContainerHigh. colorBackground
    // serves as both background and scrim. inversePrimary comes from colorMainVariant, and
    // surfaceTint comes from colorBackgroundVariant. The success, alert, info, neutral,
    // adjacent-subtitle, variant and Dim colors have no Material slot. Components that read only
    // MaterialTheme.colorScheme will never see them, so those colors must be read from this token
    // directly.
    public fun materialColorScheme(): ColorScheme = ColorScheme(
        primary = colorMain,
        onPrimary = colorOnMain,
        primaryContainer = colorMainContainer,
        onPrimaryContainer = colorOnMainContainer,
        inversePrimary = colorMainVariant,
        secondary = colorSupport,
        onSecondary = colorOnSupport,
        secondaryContainer = colorSupportContainer,
        onSecondaryContainer = colorOnSupportContainer,
        tertiary = colorAccent,
        onTertiary = colorOnAccent,
        tertiaryContainer = colorAccentContainer,
        onTertiaryContainer = colorOnAccentContainer,
        background = colorBackground,
        onBackground = colorOnBackground,
        surface = colorSurface,
        onSurface = colorOnSurface,
        surfaceVariant = colorSurfaceInverse,
        onSurfaceVariant = colorOnSurfaceInverse,
        surfaceTint = colorBackgroundVariant,
        inverseSurface = colorSurfaceInverse,
        inverseOnSurface = colorOnSurfaceInverse,
        error = colorError,
        onError = colorOnError,
        errorContainer = colorErrorContainer,
        onErrorContainer = colorOnErrorContainer,
        outline = colorOutline,
        outlineVariant = colorOutlineHigh,
        scrim = colorBackground,
        surfaceBright = colorSurfaceInverse,
        surfaceContainer = colorSurface,
        surfaceContainerHigh = colorSurface,
        surfaceContainerHighest = colorSurfaceInverse,
        surfaceContainerLow = colorSurfaceInverse,
        surfaceContainerLowest = colorSurfaceInverse,
        surfaceDim = colorSurfaceInverse
    )
}
