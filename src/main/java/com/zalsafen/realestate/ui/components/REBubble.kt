/*
 * Draws a fixed-size, shaped badge that centres an optional drawable icon, optional text, or both
 * in a row. Its colours, border, sizes, text style and shape each come from a separate settings
 * object, and each object defaults to a REBubbleDefaults factory.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

@Composable
fun REBubble(
    modifier: Modifier = Modifier,
    colors: BubbleColors = REBubbleDefaults.bubbleColors(),
    border: BubbleBorder = REBubbleDefaults.bubbleBorder(),
    sizes: BubbleSizes = REBubbleDefaults.bubbleSizes(),
    style: BubbleTextStyle = REBubbleDefaults.bubbleTextStyle(),
    shape: BubbleShape = REBubbleDefaults.bubbleShape(),
    icon: Int? = null,
    text: String? = null
) {
    // Clipping comes first so the background is cut to the bubble shape, and the border gets the
    // same shape so its outline matches the clip.
    Row(
        modifier = modifier
            .clip(shape.bubbleShape())
            .border(
                border = border.borderStroke(),
                shape = shape.bubbleShape()
            )
            .background(color = colors.backgroundColor())
            .size(sizes.bubbleSize()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // icon is a drawable resource id. When it is null, no image is drawn. When icon and text
        // are both null, the bubble shows only its border and background.
        icon?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = "Badge icon",
                modifier = Modifier.size(sizes.iconSize()),
                colorFilter = colors.iconTint()
            )
        }

        text?.let {
            Text(
                text = text,
                color = colors.textColor(),
                style = style.bubbleTypography(),
            )
        }
    }
}
