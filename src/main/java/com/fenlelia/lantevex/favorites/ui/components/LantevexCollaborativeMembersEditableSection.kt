/*
 * Shows a list's members with a delete icon for removable ones, an optional invite button and a
 * closing divider, and runs the remove-member confirmation flow. Two pieces of local state link
 * the rows to the modal: tapping a bin icon records that member and then opens the modal.
 * Confirming passes the recorded userId to the caller. The other callbacks (invite, delete tap,
 * cancel, close) are forwarded without any work here.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorites.ui.components.model.RemoveFavoritesListMemberUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.LantevexCollaborativeMemberRow
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMembersUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Delete flow: a bin tap fires onDeleteMemberClick and opens the confirmation modal, and
 * confirming sends the chosen member's id through onDeleteMemberConfirmClick.
 */
@Composable
fun LantevexCollaborativeMembersEditableSection(
    modifier: Modifier = Modifier,
    members: CollaborativeMembersUiModel,
    onInviteMemberClick: () -> Unit,
    onDeleteMemberClick: () -> Unit,
    onDeleteMemberConfirmClick: (memberId: String) -> Unit,
    onDeleteMemberCancelClick: () -> Unit,
    onDeleteMemberCloseClick: () -> Unit
) {
    // Holds the label and id of the member whose bin was last tapped; only the icon's click
    // handler assigns it, and nothing in this function sets it back to null.
    val memberToDelete = remember { mutableStateOf<RemoveFavoritesListMemberUiModel?>(null) }
    // Visibility flag handed to the modal as a MutableState, so it is shared with the modal rather
    // than copied; the icon click sets it to true.
    val confirmRemoveMemberModalState = remember { mutableStateOf(false) }

    RETheme(false) {
        // The modal is composed only after some member has been picked; its confirm lambda reads
        // userId from that recorded model.
        memberToDelete.value?.let { userInfo ->
            LantevexRemoveFavoritesListMemberConfirmationModal(
                modalState = confirmRemoveMemberModalState,
                uiModel = userInfo,
                onCancelClick = onDeleteMemberCancelClick,
                onConfirmClick = { onDeleteMemberConfirmClick(userInfo.userId) },
                onDismiss = onDeleteMemberCloseClick
            )
        }

        // The caller's modifier goes on this outer column only; the inner rows, button and divider
        // build their own modifiers.
        Column(modifier = modifier) {
            Text(
                text = stringResource(id = R.string.collaborative_favorites_list_edit_modal_member_section_title),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.subhead
            )

            // One row per member, in list order; with an empty list only the title, the optional
            // invite button and the divider remain.
            members.uiModel.forEach { member ->
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight of 1f lets the member row take all width the icon doesn't need,
                    // which pushes the bin icon to the row's end.
                    LantevexCollaborativeMemberRow(modifier = Modifier.weight(1f), uiModel = member)

                    // The bin icon appears only for members with a non-null deletableUserId. On
                    // tap, the member is recorded before the flag is raised, so the modal has its
                    // data when it shows.
                    member.deletableUserId?.let { memberId ->
                        Icon(
                            modifier = Modifier
                                .clickable(
                                    indication = null,
                                    interactionSource = remember { MutableInteractionSource() },
                                    onClick = {
                                        memberToDelete.value = RemoveFavoritesListMemberUiModel(
                                            member.label,
                                            memberId
                                        )
                                        onDeleteMemberClick.invoke()
                                        confirmRemoveMemberModalState.value = true
                                    }
                                )
                                .padding(start = 8.dp),
                            painter = painterResource(id = com.fenlelia.lantevex.lists.collaborative.ui.components.R.drawable.ic_icons_bold_bin),
                            contentDescription = "Delete member",
                            tint = RETheme.colors.colorPrimary
                        )
                    }
                }
            }

            // The invite button shows only when the model allows it, and it passes its click
            // straight to onInviteMemberClick.
            if (members.showInviteButton) {
                LantevexButtons.OutlinedLargeButton(
                    onClick = onInviteMemberClick,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.collaborative_favorites_list_edit_modal_invite_button),
                    icon = R.drawable.ic_invite
                )
            }

            // The divider is always drawn below the members and the button, even when the list is
            // empty.
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                color = RETheme.colors.colorOutline
            )
        }
    }
}

/**
 * The preview uses two members: the creator has no deletableUserId and gets no bin icon, and the
 * collaborator has one set and gets the icon.
 */
@Preview
@Composable
fun LantevexCollaborativeMembersEditableSectionPreview() {
    val listMember = CollaborativeMemberUiModel(
        avatarBubble = AvatarBubbleUiModel(
            alias = "A",
            color = "#1EDBCF",
            fontColor = "#FFF"
        ),
        label = "A***",
        info = "(Tú) (Creador)"
    )
    val other = CollaborativeMemberUiModel(
        avatarBubble = AvatarBubbleUiModel(
            alias = "B",
            color = "#303AB2",
            fontColor = "#FFF"
        ),
        label = "B***",
        info = "(Colaborador)",
        deletableUserId = ""
    )
    val model = CollaborativeMembersUiModel(
        listOf(listMember, other),
        false
    )
    LantevexCollaborativeMembersEditableSection(
        members = model,
        onInviteMemberClick = {},
        onDeleteMemberClick = {},
        onDeleteMemberConfirmClick = {},
        onDeleteMemberCancelClick = {},
        onDeleteMemberCloseClick = {},
    )
}
