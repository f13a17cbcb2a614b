/*
 * Holds a Compose lambda that renders the share modal's explanatory text, with 16dp top padding,
 * the theme's on-surface color and body typography. A preview shows ShareAdModalComposeComponent
 * with the dialog open and no-op callbacks.
 */
package com.zalsafen.lantevex.share.ui.share.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

internal val shareModalDescription: @Composable () -> Unit = {
    Text(
        text = "Si compartes el anuncio, la persona que lo reciba podrá abrir y ver la información completa y actualizada.",
        modifier = Modifier
            .padding(top = 16.dp),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body,
    )
}

@Composable
@Preview
private fun ShareAdModalComposeComponentPreview() {
    // mutableStateOf(true) keeps the dialog visible in the preview.
    ShareAdModalComposeComponent(
        dialogState = mutableStateOf(true),
        onShareClick = {},
        onNoThanksClick = {},
        onDismiss = {},
    )
}
