/*
 * Composable confirmation modal for leaving a shared favorites list, plus a preview of it. Whether
 * it is shown is held in a MutableState that the caller owns and passes in. The confirm button and
 * the dismiss handler both set that state to false. The cancel button leaves closing to the
 * caller. The header formats the list title into a localized description, and a second text
 * explains the consequence.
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
 * Modal asking the user to confirm leaving a favorites list.
 * The cancel button only calls [onCancelClick]; dismissing the modal hides it and calls [onDismiss].
 */
@Composable
fun LantevexLeaveFavoritesListConfirmationModal(
    modalState: MutableState<Boolean>,
    listTitle: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    RETheme {
        // The dismiss lambda below clears modalState before calling the caller's onDismiss, so
        // that callback already sees the modal as hidden.
        LantevexModal(
            modalState = modalState,
            title = stringResource(R.string.collaborative_favorites_list_leave_title),
            header = {
                Text(
                    text = stringResource(
                        R.string.collaborative_favorites_list_leave_description_title,
                        listTitle
                    ),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.subhead,
                )
                Text(
                    text = stringResource(R.string.collaborative_favorites_list_leave_description_body),
                    modifier = Modifier.padding(top = 8.dp),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body
                )
            },
            content = {
                Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                    // The order here means onConfirmClick runs while modalState is still true;
                    // only after it returns is the modal marked hidden.
                    LantevexButtons.FlatLargeButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.collaborative_favorites_list_leave_ok_button),
                        onClick = {
                            onConfirmClick.invoke()
                            modalState.value = false
                        }
                    )
                    // Since onCancelClick is passed straight through, the modal stays open unless
                    // the caller sets modalState.value to false itself.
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
                modalState.value = false
                onDismiss.invoke()
            },
        )
    }
}

/**
 * Renders the modal in the IDE preview with a sample list title and no-op callbacks.
 */
@Preview
@Composable
fun LantevexLeaveFavoritesListConfirmationModalPreview() {
    // Starting at true makes the preview render the modal open.
    val state = mutableStateOf(true)
    LantevexLeaveFavoritesListConfirmationModal(
        modalState = state,
        listTitle = "Lista de Barcelona",
        onCancelClick = {},
        onConfirmClick = {},
        onDismiss = {},
    )
}
