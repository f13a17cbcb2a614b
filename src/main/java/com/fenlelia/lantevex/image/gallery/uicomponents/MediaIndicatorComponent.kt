/*
 * Draws a small rounded pill with a tinted media icon and an optional text on the surface colour.
 * The whole pill carries the caller's accessibility text as its content description, and the icon
 * itself has none.
 */
package com.fenlelia.lantevex.image.gallery.uicomponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * The media type icon of the selected tab and, when given, its position text (e.g. "2/5").
 */
@Composable
fun MediaIndicatorComponent(
    modifier: Modifier = Modifier,
    indicatorText: String? = null,
    @DrawableRes icon: Int,
    accessibilityText: String
) {
    // Modifier order matters here: the first 16dp start padding sits outside the rounded
    // background and acts as a margin, while the later padding sits inside it and spaces the
    // content.
    Row(
        modifier = modifier
            .padding(start = 16.dp)
            .background(RETheme.colors.colorSurface, RoundedCornerShape(16.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .semantics { contentDescription = accessibilityText },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = RETheme.colors.colorPrimary
        )
        // A null text and an empty text both hide the Text, which leaves only the icon in the
        // pill.
        if (!indicatorText.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = indicatorText,
                style = RETheme.typography.small
            )
        }
    }
}
