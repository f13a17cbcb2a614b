/*
 * Shows an empty-state layout: a centred illustration, a headline title, then one indented bullet
 * row per string, all stacked in a top-aligned column. The preview wraps it in the app theme with
 * a sample drawable and two sample bullets.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

@Composable
fun MessagingEmptyScreen(
    @DrawableRes image: Int,
    title: String,
    bullets: List<String>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so this 16dp horizontal padding sits inside any size or
    // padding the caller sets.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Vertical padding is applied before the height, so the image area is 200dp tall inside
        // 32dp above and below, taking 264dp in all. It fills the width, is centred on its own in
        // a Start-aligned column, and has no content description.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp)
                .align(Alignment.CenterHorizontally)
                .height(200.dp)
        )
        Text(
            text = title,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.headline
        )
        Spacer(size = 16.dp)
        // An empty list draws no rows, leaving only the 16dp and 12dp spacers under the title.
        // Each row is followed by 12dp, and the spacer after the loop adds another 12dp, so 24dp
        // follows the last bullet.
        bullets.forEach {
            // Top alignment keeps the bullet level with the first line when a long item wraps onto
            // several lines.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "•",
                    modifier = Modifier.padding(start = 12.dp),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
                // The item text starts 8dp after the bullet, which itself is indented 12dp from
                // the column's start.
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 8.dp),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
            }
            Spacer(size = 12.dp)
        }
        Spacer(size = 12.dp)
    }
}

@Preview
@Composable
fun MessagingEmptyScreenPreview() {
    LantevexThemePreview {
        MessagingEmptyScreen(
            image = R.drawable.chat_image,
            title = "Descubre Lantevex chat",
            bullets = listOf("Esto es un chat pruebas", "esto es un chat")
        )
    }
}
