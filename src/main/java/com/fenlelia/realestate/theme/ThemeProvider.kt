/*
 * Supplies light or dark color tokens and typography during composition.
 */
package com.fenlelia.realestate.theme

import androidx.compose.runtime.Composable

interface ThemeProvider {
    @Composable
    fun colors(isDark: Boolean): REColorsToken

    @Composable
    fun typography(): RETypography
}
