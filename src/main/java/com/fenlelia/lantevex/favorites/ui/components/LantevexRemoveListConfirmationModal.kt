/*
 * Shows a confirmation dialog for removing a favorites list. It uses LantevexModal with a two-line
 * header that names the list, and a column holding confirm and cancel buttons. Whether the dialog
 * is visible depends on the state flag owned by the caller: confirming and dismissing set it to
 * false, while cancel only forwards to onCancelClick. The preview shows the dialog open with a
 * sample title.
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
 * The modal is visible while state.value is true. listTitle fills the format argument of the
 * description title string. onDismiss defaults to a no-op, so callers may omit it.
 */
@Composable
fun LantevexRemoveListConfirmationModal(
    state: MutableState<Boolean>,
    listTitle: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Wraps the modal in RETheme, inside which the header reads RETheme.colors and
    // RETheme.typography.
    RETheme {
        LantevexModal(
            modalState = state,

            title = stringResource(R.string.favorites_remove_list_confirmation_title),
            header = {
                Text(
                    text = stringResource(R.string.favorites_remove_list_confirmation_description_title, listTitle),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.subhead
                )
                Text(
                    text = stringResource(R.string.favorites_remove_list_confirmation_description),
                    modifier = Modifier.padding(top = 8.dp),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body
                )
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Runs the confirm callback before clearing the flag, so state.value is still
                    // true while onConfirmClick runs.
                    LantevexButtons.FlatLargeButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.favorites_remove_list_confirmation_ok_button),
                        onClick = {
                            onConfirmClick() //propagate click action
                            state.value = false //close modal
                        })

                    // Leaves state untouched, so after cancel the modal stays open unless
                    // onCancelClick sets state.value to false.
                    LantevexButtons.FilledLargeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = stringResource(R.string.favorites_lists_cancel_button),
                        onClick = onCancelClick
                    )
                }
            },
            onDismiss = {
                state.value = false
                onDismiss()
            }
        )
    }
}

@Preview("Default")
@Composable
fun LantevexRemoveListConfirmationModalPreview() {
    // Starts at true so the preview renders the modal open; nothing in the preview ever changes
    // it.
    val state = mutableStateOf(true)
    LantevexRemoveListConfirmationModal(state = state, listTitle = "Lista de Barcelona", onCancelClick = {}, onConfirmClick = {}, onDismiss = {})
}
