/*
 * Renders themed bubbles by turning a BubbleType's colors, border, sizes, typography and shape
 * into the REBubbleDefaults settings that REBubble takes, all inside RETheme. Notification and
 * Avatar place sample bubbles next to each other with 8.dp spacers, and each sample passes either
 * a text or an icon resource to the same wrapper.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REBubble
import com.zalsafen.realestate.ui.components.REBubbleDefaults

@Composable
fun LantevexBubble(
    bubbleType: BubbleType,
    modifier: Modifier = Modifier,
    text: String? = null,
    iconRes: Int? = null,
) = RETheme {
    // Both text and iconRes may be null and are passed on unchanged, so REBubble decides what to
    // show when both or neither are set.
    REBubble(
        text = text,
        icon = iconRes,
        modifier = modifier,
        colors = REBubbleDefaults.bubbleColors(
            containerColor = bubbleType.backgroundColor,
            contentColor = bubbleType.textColor,
            iconColor = bubbleType.iconColor,
        ),
        border = REBubbleDefaults.bubbleBorder(bubbleType.borderColor, bubbleType.borderStroke),
        sizes = REBubbleDefaults.bubbleSizes(bubbleType.size, bubbleType.iconSize),
        style = REBubbleDefaults.bubbleTextStyle(bubbleType.typography),
        shape = REBubbleDefaults.bubbleShape(bubbleType.shape),
    )
}

@Composable
fun Notification() {
    // The row aligns the bubbles by their top edges rather than centering them vertically.
    Row(verticalAlignment = Alignment.Top) {
        LantevexBubble(bubbleType = BubbleType.Notification(), text = "99+")
        Spacer(modifier = Modifier.size(8.dp))
        LantevexBubble(bubbleType = BubbleType.Companion.notificationSmall, text = "99+")
        Spacer(modifier = Modifier.size(8.dp))
        LantevexBubble(bubbleType = BubbleType.Companion.notificationSmallWarning, text = "2")
    }
}

@Composable
fun Avatar() {
    LantevexBubble(
        bubbleType = BubbleType.Avatar(
            RETheme.colors.colorPrimary,
            RETheme.colors.colorSurface
        ), text = "M"
    )
    Spacer(modifier = Modifier.size(8.dp))
    // Only iconRes is set here, so this bubble gets a drawable and no text.
    LantevexBubble(bubbleType = BubbleType.Companion.more, iconRes = R.drawable.ic_more)
    Spacer(modifier = Modifier.size(8.dp))
    LantevexBubble(bubbleType = BubbleType.Companion.counter, text = "+3")
}
