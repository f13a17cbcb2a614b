/*
 * Fills its area with the theme's primary colour and centres the logo, without full colour, which
 * animates in or out as `visible` changes.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
public fun LantevexSplash(modifier: Modifier = Modifier, visible: Boolean = true) {
    Box(
        modifier = modifier.background(color = RETheme.colors.colorPrimary),
        contentAlignment = Alignment.Center,
    ) {
        // Only the logo is animated, so the primary-coloured background stays drawn even while
        // `visible` is false.
        AnimatedVisibility(visible = visible) {
            LantevexFullLogo(
                modifier = Modifier.padding(start = 32.dp, end = 24.dp),
                isFullColor = false,
            )
        }
    }
}
