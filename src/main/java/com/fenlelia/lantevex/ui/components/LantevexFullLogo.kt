package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.fenlelia.realestate.theme.RETheme

/**
 * The brand's full logo. In full colour it keeps the drawable's own colours; otherwise it is drawn
 * in the colour that goes on the primary background (as on the splash).
 */
@Composable
fun LantevexFullLogo(
    modifier: Modifier = Modifier,
    isFullColor: Boolean = true,
) {
    Image(
        painter = painterResource(R.drawable.ic_splash_logo_purple),
        contentDescription = null,
        modifier = modifier,
        colorFilter = if (isFullColor) null else ColorFilter.tint(RETheme.colors.colorOnPrimary),
    )
}
