/*
 * Shows a confirmation modal for removing a member from a shared favorites list: a title, a header
 * naming the member by alias, and a confirm and a cancel button. The caller owns the Boolean
 * `modalState` that controls visibility. This code only ever sets it to false: after either
 * button's callback, or before `onDismiss` when the modal is dismissed. The preview renders the
 * modal already open with sample data.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.favorites.ui.components.model.RemoveFavoritesListMemberUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

/**
 * Opening the modal is the caller's job: it must set `modalState` to true. From `uiModel`, only
 * `alias` is read here, and it fills the placeholder in the description title string. `onDismiss`
 * defaults to a no-op, so callers that only care about the buttons can omit it.
 */
@Composable
fun LantevexRemoveFavoritesListMemberConfirmationModal(
    modalState: MutableState<Boolean>,
    uiModel: RemoveFavoritesListMemberUiModel,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    RETheme {
        // The header holds the two description texts, with the body padded 8dp below the title.
        // The content slot holds the button column.
        LantevexModal(
            modalState = modalState,
            title = stringResource(R.string.collaborative_favorites_lists_remove_member_title),
            header = {
                Text(
                    text = stringResource(
                        R.string.collaborative_favorites_lists_remove_member_description_title,
                        uiModel.alias,
                    ),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.subhead,
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.collaborative_favorites_lists_remove_member_description_body),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body,
                )
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The flat button confirms the removal. `onConfirmClick` runs before
                    // `modalState` becomes false, so the confirm action fires while the modal is
                    // still marked open.
                    LantevexButtons.FlatLargeButton(
                        onClick = {
                            onConfirmClick()
                            modalState.value = false
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(
                            id = R.string.collaborative_favorites_lists_remove_member_ok_button,
                        ),
                    )
                    // The filled button cancels and closes the modal in the same order as confirm.
                    // It sits 16dp below the confirm button.
                    LantevexButtons.FilledLargeButton(
                        onClick = {
                            onCancelClick()
                            modalState.value = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = stringResource(id = R.string.favorites_lists_cancel_button),
                    )
                }
            },
            onDismiss = {
                modalState.value = false
                onDismiss()
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LantevexRemoveFavoritesListMemberConfirmationModalPreview() {
    // `modalState` starts as true so the preview draws the modal open. The alias is a sample
    // value, `userId` is empty, and every callback does nothing.
    LantevexRemoveFavoritesListMemberConfirmationModal(
        modalState = mutableStateOf(true),
        uiModel = RemoveFavoritesListMemberUiModel(
            alias = "B***",
            userId = "",
        ),
        onCancelClick = {},
        onConfirmClick = {},
        onDismiss = {},
    )
}
