/*
 * Supplies the Lantevex color and typography tokens through the shared ThemeProvider contract.
 */
package com.fenlelia.lantevex.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.REColorsToken
import com.fenlelia.realestate.theme.RETypography
import com.fenlelia.realestate.theme.ThemeProvider
import com.fenlelia.realestate.theme.lantevexDarkColors
import com.fenlelia.realestate.theme.lantevexLightColors

object LantevexThemeProvider : ThemeProvider {

    /**
     * Dark colors are used when either the caller or the system asks for them, so passing false
     * cannot force light colors on a dark device.
     */
    @Composable
    override fun colors(dark: Boolean): REColorsToken =
        if (dark || isSystemInDarkTheme()) lantevexDarkColors else lantevexLightColors

    @Composable
    override fun typography(): RETypography = lantevexTypography
}
