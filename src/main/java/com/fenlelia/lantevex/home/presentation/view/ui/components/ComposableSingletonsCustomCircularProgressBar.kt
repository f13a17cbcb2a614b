/*
 * Holds one composable lambda that draws CustomCircularProgressBar at a fixed 0.6 progress, 34 dp
 * across with a 4 dp stroke, starting at 270 degrees.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Preview content for CustomCircularProgressBar.
object `ComposableSingletons$CustomCircularProgressBarKt` {
    /**
     * All arguments are literals except the two colors, which are read from RETheme.colors when
     * the lambda composes.
     */
    @Suppress("detekt:MaxLineLength")
    internal val `lambda$-774711961`: @Composable () -> Unit = {
        CustomCircularProgressBar(
            progress = 0.6f,
            size = 34.dp,
            strokeWidth = 4.dp,
            backgroundColor = RETheme.colors.colorOutline,
            progressColor = RETheme.colors.colorSuccessDim1,
            startAngle = 270f,
        )
    }
}
