/*
 * Reusable lazy-list item lambdas for the matches screen: two full-width horizontal dividers with
 * 16dp vertical padding, differing only in color, and a fixed 16dp vertical gap.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

/**
 * No color is passed, so the divider uses HorizontalDivider's own default color.
 */
internal val dividerWithDefaultColor: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
    )
}

/**
 * The color is read from RETheme during composition, so it follows the active theme.
 */
internal val dividerWithSurfaceColor: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        color = RETheme.colors.colorOnSurfaceDim3
    )
}

/**
 * Sets only height, so it adds vertical space without taking width.
 */
internal val spacer16dp: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}
