/*
 * Shows a one-row banner with a bold title followed by a dots drawable, over the surface colour at
 * 90% opacity. The preview renders it in the app theme with a sample title.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.fenlelia.realestate.theme.RETheme

@Composable
fun TypingBanner(title: String, modifier: Modifier = Modifier) {
    // The background is set before the padding, so the translucent colour also fills the 16dp and
    // 8dp padding around the content.
    Row(
        modifier = modifier
            .background(RETheme.colors.colorSurface.copy(alpha = 0.9f))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body2Bold
        )
        // Horizontal padding on an empty Spacer adds 8dp on each side, leaving a 16dp gap between
        // title and dots.
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        // The image has no content description.
        Image(
            painter = painterResource(id = R.drawable.user_writing_dots), contentDescription = null
        )
    }
}

@Preview
@Composable
fun TypingBannerPreview() {
    LantevexThemePreview {
        TypingBanner(title = "RealEstate is typing")
    }
}
