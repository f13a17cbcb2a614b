/*
 * Draws a 24dp image inside a material IconButton. The image is tinted with the theme's primary
 * color when enabled and with the dimmer primary shade when disabled.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.base.ui.compose.LantevexTheme

private class CompactOnlyIconButtonContent(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    @DrawableRes val icon: Int
) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = this.onClick,
            enabled = this.enabled
        ) {
            // The same enabled flag controls both click handling and the tint, so a disabled
            // button also looks dimmed. The null contentDescription gives the image no spoken
            // label of its own.
            Image(
                painter = painterResource(icon),
                colorFilter = if (enabled)
                    ColorFilter.tint(LantevexTheme.colors.colorPrimary)
                else
                    ColorFilter.tint(LantevexTheme.colors.colorPrimaryDim2),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
        }
    }
}
