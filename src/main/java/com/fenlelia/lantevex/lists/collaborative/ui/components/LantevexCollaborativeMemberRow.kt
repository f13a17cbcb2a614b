/*
 * Renders one collaborative list member as a horizontal row: an avatar bubble built from the
 * member's alias and hex colors, followed by the label and the info text. All shown content comes
 * from the CollaborativeMemberUiModel passed in. LantevexCollaborativeMatchersModal draws one such
 * row per member, and the preview renders a sample member.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller's modifier is applied to the Row only; the bubble and texts use their own modifiers.
 */
@Composable
fun LantevexCollaborativeMemberRow(
    modifier: Modifier = Modifier,
    uiModel: CollaborativeMemberUiModel,

    ) {
    // RETheme.colors and RETheme.typography are read inside this block.
    RETheme {
        // AndroidColor.parseColor throws IllegalArgumentException for an unparseable string, so
        // color and fontColor must be valid color strings such as "#1EDBCF".
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar colors come as hex strings
            LantevexBubble(
                bubbleType = BubbleType.Avatar(
                    backgroundColor = Color(color = AndroidColor.parseColor(uiModel.avatarBubble.color)),
                    textColor = Color(color = AndroidColor.parseColor(uiModel.avatarBubble.fontColor))
                ),
                text = uiModel.avatarBubble.alias,
            )
            // The 8dp start padding separates the label from the bubble.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = uiModel.label,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.small
            )
            // No padding is added, so the info text sits directly after the label.
            Text(
                text = uiModel.info,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.smallExtra
            )
        }
    }
}

@Preview
@Composable
fun LantevexCollaborativeMemberRowPreview() {
    // The sample uses six-digit hex colors, which parseColor accepts.
    LantevexCollaborativeMemberRow(
        uiModel = CollaborativeMemberUiModel(
            avatarBubble = AvatarBubbleUiModel(
                alias = "A",
                color = "#1EDBCF",
                fontColor = "#FFFFFF"
            ),
            label = "A***",
            info = "(Tú) (Creador)"
        )

    )
}
