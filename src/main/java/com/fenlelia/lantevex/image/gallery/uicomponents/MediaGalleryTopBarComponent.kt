/*
 * Draws a gallery top bar, but only in portrait. The bar is a full-width, 56 dp Box filled with
 * the theme's surface colour. It holds a media indicator centred vertically at the start and a
 * close button at the end. The icon, accessibility text and optional title all go to the
 * indicator, and the button only forwards clicks to onCloseClick.
 */
package com.fenlelia.lantevex.image.gallery.uicomponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme

@Composable
fun MediaGalleryTopBarComponent(
    modifier: Modifier = Modifier,
    isPortrait: Boolean = true,
    @DrawableRes icon: Int,
    accessibilityText: String,
    indicatorTitle: String? = null,
    onCloseClick: () -> Unit
) {

    // There is no else branch, so with isPortrait false nothing is emitted and the caller's
    // modifier is never applied.
    if (isPortrait) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(RETheme.colors.colorSurface),
            contentAlignment = Alignment.TopStart
        ) {

            // The indicator and button are siblings in the same Box, each placed by its own align
            // modifier, and indicatorTitle may be null when passed on.
            MediaIndicatorComponent(
                modifier = Modifier.align(Alignment.CenterStart),
                indicatorText = indicatorTitle,
                icon = icon,
                accessibilityText = accessibilityText
            )

            // The 8 dp end padding keeps the close button off the bar's right edge; its click goes
            // straight to onCloseClick.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp),
                onClick = onCloseClick
            ) { ComposableSingletonsMediaGalleryTopBarComponentKt.closeIcon() }
        }
    }
}

@Composable
@PreviewLightDark
fun PreviewMediaGalleryTopBarComponent() {
    LantevexThemePreview {

    }
}

@Composable
@PreviewLightDark
fun PreviewMediaGalleryTopBarComponentWithText() {
    LantevexThemePreview {

    }
}
