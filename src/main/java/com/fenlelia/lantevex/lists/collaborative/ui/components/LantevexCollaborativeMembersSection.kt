/*
 * Renders a titled vertical list of collaborative list members inside RETheme: a heading, then one
 * LantevexCollaborativeMemberRow for each member in list order, then a divider. The preview below
 * supplies two sample members.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * If the members list is empty, only the heading and the divider are drawn.
 */
@Composable
fun LantevexCollaborativeMembersSection(modifier: Modifier = Modifier, members: List<CollaborativeMemberUiModel>) =
    RETheme {
        // The caller's modifier goes only on this outer Column. Each row and the divider build
        // their own padding from a fresh Modifier.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Miembros",
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead,
            )

            // Each row gets 16dp of top padding. This spaces the first row from the heading and
            // each later row from the one above it.
            members.forEach {
                LantevexCollaborativeMemberRow(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    uiModel = it,
                )
            }

            // The divider's own 16dp top padding separates it from the last row, or from the
            // heading when there are no members.
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                color = RETheme.colors.colorOutline,
            )
        }
    }

/**
 * The sample colors use the full hex form the avatar model expects, and only the second member
 * sets deletableUserId.
 */
@Preview
@Composable
fun LantevexCollaborativeMembersPreview() =
    LantevexCollaborativeMembersSection(
        members = listOf(
            CollaborativeMemberUiModel(
                avatarBubble = AvatarBubbleUiModel(alias = "A", color = "#1EDBCF", fontColor = "#FFFFFF"),
                label = "A***",
                info = "(Tú) (Creador)",
            ),
            CollaborativeMemberUiModel(
                avatarBubble = AvatarBubbleUiModel(alias = "B", color = "#303AB2", fontColor = "#FFFFFF"),
                label = "B***",
                info = "(Colaborador)",
                deletableUserId = "",
            ),
        ),
    )
