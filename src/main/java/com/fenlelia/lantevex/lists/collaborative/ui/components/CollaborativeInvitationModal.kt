/*
 * Shows the invitation prompt for a collaborative list as a themed modal with an illustration, a
 * title, a description and two stacked buttons. Whether it is visible is held in the MutableState
 * the caller passes in. Each button runs its callback and then sets that state to false, so the
 * caller only handles the choice and never has to close the modal itself.
 */
package com.fenlelia.lantevex.lists.collaborative.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

/**
 * onDismiss defaults to a no-op, so a caller that doesn't care about dismissal only needs to
 * supply the reject and accept handlers.
 */
@Composable
fun CollaborativeInvitationModal(
    modalState: MutableState<Boolean>,
    onRejected: () -> Unit,
    onAccepted: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    RETheme {
        LantevexModal(
            modalState = modalState,
            header = {
                Image(
                    painter = painterResource(R.drawable.illustration_collaborative_invitation),
                    contentDescription = null,
                    modifier = Modifier
                        .height(162.dp)
                        .fillMaxWidth()
                )
            },
            title = stringResource(R.string.collaborative_accept_invitation_modal_title),
            content = {
                Text(
                    text = stringResource(R.string.collaborative_accept_invitation_modal_description),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body
                )
            },
            footer = {
                Column() {
                    // Reject action: the callback runs before the state is set to false, so it
                    // still executes while the modal is marked as visible.
                    LantevexButtons.FlatLargeButton(
                        onClick = {
                            onRejected()
                            modalState.value = false
                        },
                        text = stringResource(R.string.collaborative_accept_invitation_modal_cancel_button),
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // Accept action: it sits below the reject button, with 16dp of top padding
                    // separating the two full-width buttons.
                    LantevexButtons.FilledLargeButton(
                        onClick = {
                            onAccepted()
                            modalState.value = false
                        },
                        text = stringResource(R.string.collaborative_accept_invitation_modal_ok_button),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    )
                }

            },
            onDismiss = onDismiss
        )
    }
}

@Preview
@Composable
fun CollaborativeInvitationModalPreview() {
    // Starting at true makes the modal render open in the preview, and the callbacks are empty
    // because nothing reacts to a choice here.
    val state = mutableStateOf(true)

    CollaborativeInvitationModal(
        modalState = state,
        onRejected = {},
        onAccepted = {},
    )
}
