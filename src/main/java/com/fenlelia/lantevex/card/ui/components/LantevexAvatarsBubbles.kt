/*
 * Draws a clickable row with a stack of bubbles followed by a label. An optional counter bubble
 * comes first, then one avatar bubble per entry. All bubbles share one Box and are pushed right by
 * a running start padding, so each one starts further along than the last.
 */
package com.fenlelia.lantevex.card.ui.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.model.AvatarsBubblesUiModel
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

/**
 * Each bubble after the first starts this many dp further right than the one before it.
 */
private const val BUBBLE_INCREMENT_PADDING_START = 20f
private const val BUBBLE_INITIAL_PADDING_START = 0f

@Suppress("NestedBlockDepth")
@Composable
internal fun LantevexAvatarsBubbles(
    model: AvatarsBubblesUiModel,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .padding(top = 8.dp)
                .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Kept local, so the running offset starts again from zero on every recomposition.
        var bubblesPadding = BUBBLE_INITIAL_PADDING_START
        Box(contentAlignment = Alignment.TopStart) {
            // With a counter and two avatars, the counter sits at 0dp and the avatars at 20dp and
            // 40dp. Without a counter, the avatars sit at 0dp and 20dp.
            model.counter?.let {
                LantevexBubble(BubbleType.counter, text = it)
                bubblesPadding += BUBBLE_INCREMENT_PADDING_START
            }
            model.avatars.forEach {
                // Box draws its children in order, so each later avatar is drawn over the earlier
                // ones. parseColor throws IllegalArgumentException if color or fontColor is not a
                // colour string it can parse.
                LantevexBubble(
                    BubbleType.Avatar(
                        backgroundColor = Color(color = AndroidColor.parseColor(it.color)),
                        textColor = Color(color = AndroidColor.parseColor(it.fontColor)),
                    ),
                    modifier =
                        Modifier.padding(
                            start = bubblesPadding.dp,
                        ),
                    text = it.alias,
                )
                bubblesPadding += BUBBLE_INCREMENT_PADDING_START
            }
        }
        // The label goes after the whole bubble stack, 4dp past the widest padded bubble.
        Text(
            text = model.label,
            modifier =
                Modifier
                    .padding(start = 4.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.smallExtra,
        )
    }
}
