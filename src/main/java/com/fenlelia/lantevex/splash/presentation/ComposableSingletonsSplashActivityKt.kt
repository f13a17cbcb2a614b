/*
 * Keeps one composable lambda in an object, so every caller gets the same instance. It draws a
 * circular progress indicator in the theme's success-content colour, and its receiver type lets it
 * be passed directly as AnimatedVisibility content.
 */
package com.fenlelia.lantevex.splash.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsSplashActivityKt {

    // Progress indicator shown inside the splash screen's AnimatedVisibility.
    internal val lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            color = RETheme.colors.colorOnSuccess,
        )
    }
}
