/*
 * Shows a flat, bordered card that invites a guest who is not signed in to register, with an
 * illustration beside a title, a message and a register button. It holds no state: the only
 * behaviour is the onClick lambda, passed straight to the button, so the caller decides what a
 * click does. A private preview renders it across screen sizes inside the preview theme.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller's modifier is applied only to the Card, while the inner elements build their own
 * modifiers, so anything passed in shapes the card's outer bounds only.
 */
@Composable
fun DemandsGuestNotLoggedComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val cardColors = CardDefaults.cardColors(
        containerColor = RETheme.colors.colorSurface,
    )
    val border = BorderStroke(1.dp, RETheme.colors.colorOutline)
    // Elevation is 0dp, so the card casts no shadow and the 1dp outline alone sets it apart from
    // the background.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = cardColors,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = border,
    ) {
        // Top alignment keeps the image level with the title when the message wraps onto several
        // lines. The card's content keeps its own 16dp padding inside the border.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The content description reuses the title string, and the image stays fixed at 50dp
            // square whatever the text height.
            Image(
                painter = painterResource(id = R.drawable.image_demands_user_no_logged),
                contentDescription = stringResource(id = R.string.register_on_lantevex),
                modifier = Modifier.size(50.dp),
            )
            // This 24dp start padding adds to the Row's 16dp spacing, so the text begins 40dp
            // after the image.
            Column(
                modifier = Modifier.padding(start = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.register_on_lantevex),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.headline1,
                )

                // The 8dp bottom padding adds to the column's 10dp spacing, leaving 18dp between
                // the message and the button.
                Text(
                    text = stringResource(R.string.guest_user_demands_message),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = RETheme.colors.colorOnSurface,
                    textAlign = TextAlign.Start,
                    style = RETheme.typography.body2,
                )

                LantevexButtons.OutlinedSmallButton(
                    onClick = onClick,
                    text = stringResource(R.string.guest_user_demands_register_button),
                )
            }
        }
    }
}

@PreviewScreenSizes
@Composable
private fun DemandsGuestNotLoggedComponentPreview() {
    LantevexThemePreview {
        // Uses a no-op click and the default modifier.
        DemandsGuestNotLoggedComponent(
            onClick = { },
        )
    }
}
