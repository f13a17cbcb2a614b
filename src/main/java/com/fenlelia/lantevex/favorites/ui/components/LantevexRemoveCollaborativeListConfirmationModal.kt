/*
 * Shows a themed confirmation modal that asks the user whether to remove a collaborative favorites
 * list. The header names the list passed in as listTitle, and the content holds a confirm button
 * and a cancel button. A shared MutableState<Boolean> is the open flag: the confirm and dismiss
 * paths set it to false, and the same state is handed to LantevexModal. A preview renders the
 * modal with sample data.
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

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

/**
 * The caller owns modalState and the three callbacks; onDismissClick defaults to a no-op, so
 * callers that need no dismiss handling can omit it.
 */
@Composable
internal fun LantevexRemoveCollaborativeListConfirmationModal(
    modalState: MutableState<Boolean>,
    listTitle: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit = {}
) {
    RETheme {
        // The title string and both header strings come from resources, and listTitle is passed as
        // the format argument of the description title.
        LantevexModal(
            title = stringResource(id = R.string.collaborative_favorites_remove_list_title),
            header = {
                Text(
                    text = stringResource(
                        id = R.string.collaborative_favorites_remove_list_description_title,
                        listTitle
                    ),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.subhead,
                )

                Text(
                    text = stringResource(id = R.string.collaborative_favorites_remove_list_description_body),
                    modifier = Modifier.padding(top = 8.dp),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body,
                )
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Runs onConfirmClick before clearing modalState, so the caller's removal
                    // logic sees the modal still open while it runs.
                    LantevexButtons.FlatLargeButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onConfirmClick()
                            modalState.value = false
                        },
                        text = stringResource(R.string.collaborative_favorites_remove_list_ok_button),
                    )
                    // Passes onCancelClick through unchanged and never touches modalState, so
                    // closing the modal on cancel is left to the caller.
                    LantevexButtons.FilledLargeButton(
                        modifier = Modifier.fillMaxWidth()
                            .padding(top = 16.dp),
                        onClick = onCancelClick,
                        text = stringResource(R.string.favorites_lists_cancel_button),
                    )
                }
            },
            modalState = modalState,
            onDismiss = {
                modalState.value = false
                onDismissClick()
            },
        )
    }
}

@Preview
@Composable
fun LantevexRemoveFavoritesListConfirmationModalPreview() {
    // Starts at true, the value that the confirm and dismiss handlers set to false.
    val modalState = mutableStateOf(true)

    LantevexRemoveCollaborativeListConfirmationModal(
        modalState = modalState,
        listTitle = "Lista de Barcelona",
        onCancelClick = {},
        onConfirmClick = {},
        onDismissClick = {},
    )
}
