/*
 * Draws a fixed warning banner that says the other user is blocked. It takes no inputs, and all of
 * its text and its icon come from resources. The banner is a bordered row: a narrow alert-coloured
 * strip holds the icon, and a column beside it holds a bold title over a caption. The preview
 * function below wraps the banner in the app theme so it can be viewed at design time.
 */
package com.fenlelia.lantevex.inbox.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun BlockedUserIndicator() {
    // The full-width box centres the row, which is only as wide as its content, so a short text
    // still sits in the middle.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The order matters: padding comes first so the 16dp margin sits outside the border, and
        // clip comes before background so the surface colour takes the rounded corners.
        // IntrinsicSize.Min sets the row height to its tallest child, the text column, so the
        // strip's fillMaxHeight fills that height rather than the incoming constraints.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = RETheme.colors.colorAlert,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(RETheme.colors.colorSurface)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Warning column
            Column(
                modifier = Modifier
                    .width(56.dp)
                    .fillMaxHeight()
                    .background(RETheme.colors.colorAlert),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon reuses the title string as its content description.
                Icon(
                    painter = painterResource(R.drawable.user_blocked_indicator),
                    contentDescription = stringResource(R.string.blocked_user_indicator_title),
                    modifier = Modifier.size(28.dp),
                    tint = RETheme.colors.colorSurface,
                )
            }

            // Texts column
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title and the description both use colorOnSurface against the row's
                // colorSurface background.
                Text(
                    text = stringResource(R.string.blocked_user_indicator_title),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body2Bold,
                )
                // Keeps a 4dp gap between the title and the description.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.blocked_user_indicator_description),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Renders the indicator inside LantevexThemePreview for design-time inspection with the app theme.
 */
@Composable
fun PreviewBlockedUserIndicator() {
    // The indicator reads its colours and typography from RETheme, so it is placed inside this
    // theme wrapper.
    LantevexThemePreview {
        BlockedUserIndicator()
    }
}
