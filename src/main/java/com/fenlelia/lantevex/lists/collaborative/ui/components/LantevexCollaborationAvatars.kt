/*
 * Draws a full-width, right-aligned strip of overlapping bubbles: an optional counter, one avatar
 * for each entry in the model, and an optional "more" icon. The whole strip is one tap target. A
 * running start offset is carried through the bubbles in drawing order, so each bubble sits 20dp
 * further right than the one before it. For example, a counter, two avatars and "more" land at 0,
 * 20, 40 and 60dp.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborationAvatarsUiModel
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble

/**
 * This step is smaller than a bubble, so neighbouring bubbles overlap instead of lining up side by
 * side.
 */
private const val BUBBLE_INCREMENT_PADDING_START = 20f
private const val BUBBLE_INITIAL_PADDING_START = 0f

@Composable
fun LantevexCollaborationAvatars(
    uiModel: CollaborationAvatarsUiModel,
    onClick: () -> Unit
) {
    // Arrangement.End pushes the single Box to the right edge, so the stack grows leftward from
    // its first bubble toward the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp)
            // Clickable without ripple indication
            .composed {
                // The interaction source is remembered inside composed so each modified element
                // keeps its own instance; indication = null removes the ripple while the tap still
                // reaches onClick.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick.invoke() }
                )
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Box layers its children, so each later bubble is drawn over the one before it.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // This is a plain local recomputed on every recomposition, so the offsets always
            // restart at 0.
            var incrementStartPadding = BUBBLE_INITIAL_PADDING_START

            // The counter is drawn without padding, then advances the offset. When there is no
            // counter, the first avatar takes offset 0.
            uiModel.counterBubble?.let {
                LantevexBubble(BubbleType.counter, text = it)
                incrementStartPadding += BUBBLE_INCREMENT_PADDING_START
            }

            // A null list draws no avatars. toColorInt throws IllegalArgumentException on a color
            // string it cannot parse, which would fail composition.
            uiModel.avatarBubbles?.forEach { bubble ->
                LantevexBubble(
                    bubbleType = BubbleType.Avatar(
                        backgroundColor = Color(bubble.color.toColorInt()),
                        textColor = Color(bubble.fontColor.toColorInt())
                    ),
                    modifier = Modifier.padding(start = incrementStartPadding.dp),
                    text = bubble.alias
                )
                incrementStartPadding += BUBBLE_INCREMENT_PADDING_START
            }

            // The "more" bubble takes whatever offset the counter and avatars have reached, so it
            // always ends up rightmost.
            if (uiModel.showBubbleMore) {
                LantevexBubble(
                    bubbleType = BubbleType.more,
                    modifier = Modifier.padding(start = incrementStartPadding.dp),
                    iconRes = com.fenlelia.lantevex.ui.components.R.drawable.ic_more
                )
            }
        }
    }
}
