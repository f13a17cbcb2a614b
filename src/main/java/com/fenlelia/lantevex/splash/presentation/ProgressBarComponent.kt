package com.fenlelia.lantevex.splash.presentation

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.theme.RETheme

/**
 * The splash screen's loading indicator: an indeterminate circle in the theme's on-success colour
 * (the colour of the splash's progress lambda in ComposableSingletonsSplashActivityKt).
 */
@Composable
fun ProgressBarComponent(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = RETheme.colors.colorOnSuccess,
    )
}
