/*
 * Shows the modal for editing a collaborative favorites list: an optional title field with an
 * error line and a hint, the editable members section, and a footer of action buttons. The caller
 * owns the open/closed flag, the error text and error flag, and the text input inside the title
 * model, so it can change them while the modal is showing. Each click goes straight to a caller
 * callback. Saving is the only action that reads state, taking the title input's current value at
 * click time. The two preview functions build sample models with two members and no-op callbacks.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditCollaborativeListUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.ListTitleTextFieldUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMemberUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborativeMembersUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme

/**
 * Passed as maxLength to the title text field.
 */
private const val MAX_TEXT_FIELD_LENGTH = 30

/**
 * Builds the modal from uiModel. Which sections and buttons appear depends only on the model's
 * nullable title model and its four show flags, so the caller controls the layout by changing that
 * model. hasErrorState is given to the text field as its showError flag. errorMessageState's text
 * is always drawn in the field's supporting slot, so the caller is expected to set both together.
 * Member delete callbacks are passed through to the members section, and the confirm callback
 * forwards the user id unchanged.
 */
@Composable
fun LantevexFavoritesEditCollaborativeListModal(
    modalState: MutableState<Boolean>,
    uiModel: FavoritesEditCollaborativeListUiModel,
    errorMessageState: MutableState<String> = mutableStateOf(""),
    hasErrorState: MutableState<Boolean> = mutableStateOf(false),
    onDeleteMemberClick: () -> Unit,
    onDeleteMemberConfirmClick: (userIdToRemove: String) -> Unit,
    onDeleteMemberCancelClick: () -> Unit,
    onDeleteMemberCloseClick: () -> Unit,
    onInviteMemberClick: () -> Unit,
    onRemoveListClick: () -> Unit,
    onLeaveListClick: () -> Unit,
    onEditFavoritesList: (title: String?) -> Unit,
    onUnderstoodClick: () -> Unit,
    onDismissClick: () -> Unit = {}
) {
    RETheme {
        // Dismissing sets modalState to false before onDismissClick runs, so the modal closes even
        // when the caller keeps the default empty callback. Content is the optional title block
        // followed by the members section. The footer holds the action buttons.
        LantevexModal(
            modalState = modalState,
            title = stringResource(R.string.favorites_list_modal_edit_title_section_title),
            content = {
                uiModel.listTitleTextFieldUiModel?.let {
                    // Rendered only when the model has a title model. The field edits that model's
                    // input state in place, which is the same value the save button later reads.
                    TextFieldOutlinedWithIconComposeComponent(
                        modifier = Modifier.fillMaxWidth(),
                        text = it.input,
                        showError = hasErrorState,
                        label = it.placeholder,
                        maxLength = MAX_TEXT_FIELD_LENGTH,
                        supportingContent = {
                            Text(
                                text = errorMessageState.value,
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = 2.dp,
                                ),
                                style = RETheme.typography.smallExtraSubhead,
                                color = RETheme.colors.colorError
                            )
                        }
                    )
                    // This hint is always shown under the field while the title block is present,
                    // whatever the error state.
                    Text(
                        text = stringResource(R.string.favorites_edit_list_name_validation_label),
                        modifier = Modifier.padding(top = 8.dp),
                        style = RETheme.typography.smallExtra,
                        color = RETheme.colors.colorOnSurface
                    )
                    // Separates the title block from the members section. It is skipped along with
                    // the rest of the block when there is no title model.
                    Spacer(16.dp)
                }

                LantevexCollaborativeMembersEditableSection(
                    members = uiModel.members,
                    onInviteMemberClick = onInviteMemberClick,
                    onDeleteMemberClick = onDeleteMemberClick,
                    onDeleteMemberConfirmClick = { userIdToRemove -> onDeleteMemberConfirmClick(userIdToRemove) },
                    onDeleteMemberCancelClick = onDeleteMemberCancelClick,
                    onDeleteMemberCloseClick = onDeleteMemberCloseClick,
                )
            },
            footer = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The four flags are checked independently, so any mix of buttons can appear,
                    // always in this order: flat delete, flat leave, filled understood, filled
                    // save. Only the filled buttons get a 16dp top padding.
                    if (uiModel.showRemoveListButton) {
                        LantevexButtons.FlatLargeButton(
                            onClick = onRemoveListClick,
                            text = stringResource(R.string.favorites_lists_delete_list_button),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // Leave button, shown when showLeaveListButton is true. It calls
                    // onLeaveListClick with no arguments.
                    if (uiModel.showLeaveListButton) {
                        LantevexButtons.FlatLargeButton(
                            onClick = onLeaveListClick,
                            text = stringResource(R.string.collaborative_favorites_lists_leave_list_button),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // The acknowledge button just calls onUnderstoodClick and does not touch
                    // modalState. Closing the modal is left to the caller.
                    if (uiModel.showUnderstoodButton) {
                        LantevexButtons.FilledLargeButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            onClick = onUnderstoodClick,
                            text = stringResource(R.string.favorites_lists_understood_button),
                        )
                    }
                    // The save button reads the input when clicked, not when it is composed. For
                    // example, if the user has typed "Casas" the callback gets "Casas". With no
                    // title model it gets null.
                    if (uiModel.showSaveChangesButton) {
                        LantevexButtons.FilledLargeButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            onClick = { onEditFavoritesList(uiModel.listTitleTextFieldUiModel?.input?.value) },
                            text = stringResource(R.string.favorites_lists_save_button),
                        )
                    }
                }
            },
            onDismiss = {
                modalState.value = false
                onDismissClick()
            },
        )
    }
}

/**
 * Sample open modal with a creator and a second member. Only the second member has a
 * deletableUserId. The four positional booleans fill the model's flag parameters in the order of
 * its constructor.
 */
@Composable
fun LantevexFavoritesEditCollaborativeListModalPreview() {
    // Starts as true so the modal is open when first drawn.
    val modalState = mutableStateOf(true)
    // The title model starts with an empty input, so the field shows its placeholder label.
    val uiModel = FavoritesEditCollaborativeListUiModel(
        members = CollaborativeMembersUiModel(
            uiModel = listOf(
                CollaborativeMemberUiModel(
                    avatarBubble = AvatarBubbleUiModel(
                        alias = "A",
                        color = "#1EDBCF",
                        fontColor = "#FFFFFF"
                    ),
                    label = "A***",
                    info = "(Tú) (Creador)",
                ),
                CollaborativeMemberUiModel(
                    avatarBubble = AvatarBubbleUiModel(
                        alias = "B",
                        color = "#303AB2",
                        fontColor = "#FFFFFF"
                    ),
                    label = "B***",
                    info = "(Colaborador)",
                    deletableUserId = "",
                ),
            ),
            showInviteButton = true
        ),
        listTitleTextFieldUiModel = ListTitleTextFieldUiModel(
            "",
            "",
            input = mutableStateOf(""),
            placeholder = "Casas que vamos a visitar",
        ),
        false,
        true,
        false,
        true
    )

    // Every callback is a no-op, and the error states are left at their default parameter values.
    LantevexFavoritesEditCollaborativeListModal(
        modalState = modalState,
        uiModel = uiModel,
        onEditFavoritesList = {},
        onRemoveListClick = {},
        onLeaveListClick = {},
        onUnderstoodClick = {},
        onInviteMemberClick = {},
        onDeleteMemberClick = {},
        onDeleteMemberConfirmClick = {},
        onDeleteMemberCancelClick = {},
        onDeleteMemberCloseClick = {},
        onDismissClick = {},
    )
}

/**
 * Second sample with the same members, title model, flags and callbacks as the first preview.
 */
@Composable
fun LantevexFavoritesEditCollaborativeListModalWithErrorPreview() {
    // Opened the same way as the other preview.
    val modalState = mutableStateOf(true)
    // The model is built field for field like the other preview's model.
    val uiModel = FavoritesEditCollaborativeListUiModel(
        members = CollaborativeMembersUiModel(
            uiModel = listOf(
                CollaborativeMemberUiModel(
                    avatarBubble = AvatarBubbleUiModel(
                        alias = "A",
                        color = "#1EDBCF",
                        fontColor = "#FFFFFF"
                    ),
                    label = "A***",
                    info = "(Tú) (Creador)",
                ),
                CollaborativeMemberUiModel(
                    avatarBubble = AvatarBubbleUiModel(
                        alias = "B",
                        color = "#303AB2",
                        fontColor = "#FFFFFF"
                    ),
                    label = "B***",
                    info = "(Colaborador)",
                    deletableUserId = "",
                ),
            ),
            showInviteButton = true
        ),
        listTitleTextFieldUiModel = ListTitleTextFieldUiModel(
            "",
            "",
            input = mutableStateOf(""),
            placeholder = "Casas que vamos a visitar",
        ),
        false,
        true,
        false,
        true
    )

    // Like the first preview, no errorMessageState or hasErrorState is passed, so the error line
    // uses the default empty text and false flag.
    LantevexFavoritesEditCollaborativeListModal(
        modalState = modalState,
        uiModel = uiModel,
        onEditFavoritesList = {},
        onRemoveListClick = {},
        onLeaveListClick = {},
        onUnderstoodClick = {},
        onInviteMemberClick = {},
        onDeleteMemberClick = {},
        onDeleteMemberConfirmClick = {},
        onDeleteMemberCancelClick = {},
        onDeleteMemberCloseClick = {},
        onDismissClick = {},
    )
}
