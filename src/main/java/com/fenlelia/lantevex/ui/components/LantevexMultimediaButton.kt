/*
 * Renders an outlined button with rounded corners that shows a small tinted icon followed by a
 * text label, with colors and type taken from RETheme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller supplies the drawable resource id, the label and the click callback, and the modifier
 * is applied only to the outer button.
 */
@Composable
fun LantevexMultimediaButton(
    @DrawableRes iconId: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The disabled container and content colors match the enabled ones, and the 1 dp border uses
    // the same primary color as the content.
    TextButton(
        colors = ButtonDefaults.buttonColors(
            containerColor = RETheme.colors.colorBackground,
            contentColor = RETheme.colors.colorPrimary,
            disabledContainerColor = RETheme.colors.colorBackground,
            disabledContentColor = RETheme.colors.colorPrimary
        ),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color = RETheme.colors.colorPrimary),
        modifier = modifier,
        onClick = onClick
    ) {
        // The icon is drawn at 16 dp and tinted with the primary color whatever the drawable's own
        // colors are, and every instance gets the same fixed content description.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "Multimedia Button",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary)
        )
        // The 8 dp start padding puts space between the label and the icon.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp),
            color = RETheme.colors.colorPrimary,
            style = RETheme.typography.link2
        )
    }
}
