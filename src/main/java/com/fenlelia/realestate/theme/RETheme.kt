/*
 * Gives composables the color and typography tokens provided by the enclosing RETheme.
 */
package com.fenlelia.realestate.theme

import androidx.compose.runtime.Composable

object RETheme {
    val colors: REColorsToken
        @Composable get() = LocalREColors.current

    val typography: RETypography
        @Composable get() = LocalRETypography.current
}
