/*
 * Sets up the app's Compose theme. Three static composition locals default to the light palette,
 * the rebrand typography and the rebrand shapes. MotorTheme provides them for its content,
 * choosing the dark or light palette with a flag. Nested inside those providers, it builds a
 * MaterialTheme from MotorTheme's Material colors and typography, then installs a ripple theme
 * tinted grey_l2 around the content.
 */
package com.fenlelia.android.composables.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * A static local makes a change of provided value recompose the whole subtree; the default applies
 * where no MotorTheme is above.
 */
internal val LocalThemeColors = staticCompositionLocalOf { LightColorPalette }

internal val LocalThemeTypography = staticCompositionLocalOf<FenleliaTypography> { RebrandTypography }

internal val LocalThemeShapes = staticCompositionLocalOf { RebrandShapes }

internal val LightColorPalette = with(MotorColors) {
    // Arguments are positional, so their order must match the MotorColors constructor's parameter
    // order; with(MotorColors) lets the bare names resolve against MotorColors.
    MotorColors(
            grey_l2, primary, primary_light, white,
            accent, accent_dark, accent_light, white, white,
            grey_l2, primary, white, primary, grey_d1, grey_d2.copy(alpha = 0.08f), neutral_Dark_3,
            white, white, primary, neutral_Dark_3, neutral_Dark_1, dim_1, neutral_Dark_2, primary.copy(alpha = 0.4f),
            dim_5, accent_dark, white, redRibbon100, redRibbon800, soft_green, success, white, shark,
            success, lemon, warning, black, info, white, azulEnergy100, azulEnergy800, aqua, primary, aqua,
            primary, blood_orange, primary, orange_juice, primary, teal, primary, blue, primary, brown, primary,
            purple, primary, soft_green, primary, lemon, primary, lemon, primary, neutral_Dark_2, grey_l1, primary, grey_Separator, grey_l1
    )
}

// Only the leading colors differ from the light palette; the positions in between repeat its values.
private val DarkColorPalette = with(MotorColors) {
    // The 27 positional arguments replace the first 27 parameters in declaration order; every
    // later parameter keeps the light palette's value.
    LightColorPalette.copy(
            grey_l2, white, grey_l2, primary,
            accent, accent_dark, accent_light, white, white,
            primary_light, primary, primary, white, grey_d1, grey_d2.copy(alpha = 0.08f), neutral_Dark_3,
            white, primary_light, white, neutral_Dark_2, neutral_Dark_2, dim_1, neutral_Dark_2, primary.copy(alpha = 0.4f),
            dim_5, accent, white
    )
}

/**
 * The Int argument is a percentage, so 100 gives fully rounded ends.
 */
internal val RebrandShapes: MotorShapes = MotorShapes(RoundedCornerShape(100))

@Composable
fun MotorTheme(
        isDarkTheme: Boolean = false,
        content: @Composable () -> Unit
) {
    CompositionLocalProvider(
            LocalThemeColors provides if (isDarkTheme) DarkColorPalette else LightColorPalette,
            LocalThemeTypography provides RebrandTypography,
            LocalThemeShapes provides RebrandShapes
    ) {
        MaterialTheme(
                colors = MotorTheme.colors.material,
                typography = MotorTheme.typography.material,
                shapes = MaterialTheme.shapes
        ) {
            LocalRippleThemeProvider(
                    rippleColor = MotorColors.grey_l2
            ) {
                content()
            }
        }
    }
}

@Composable
fun LocalRippleThemeProvider(rippleColor: Color, content: @Composable () -> Unit) {
    val rippleTheme = object : RippleTheme {
        @Composable
        override fun defaultColor() = rippleColor

        @Composable
        override fun rippleAlpha() = RippleTheme.defaultRippleAlpha(rippleColor, true)
    }

    CompositionLocalProvider(
        LocalRippleTheme provides rippleTheme
    ) {
        content()
    }
}
