/*
 * Shows a themed modal with a title and two stacked full-width buttons, all taken from the
 * invalid_token string resources. The confirm button runs onConfirmPressed and then hides the
 * modal by setting the shared modalState to false. The alternative button, the close action and
 * dismissal only call onClosedPressed. This code leaves modalState unchanged on those three paths.
 */
package com.zalsafen.lantevex.account.changepassword.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R

/**
 * The caller owns modalState and the same state is passed to LantevexModal, where true shows the
 * modal. contentModal is empty, so only the title and the two buttons are shown.
 */
@Composable
fun InvalidTokenModal(
    modalState: MutableState<Boolean>,
    onConfirmPressed: () -> Unit,
    onClosedPressed: () -> Unit,
) {
    // The modal is composed inside RETheme, so everything it draws picks up that theme.
    RETheme {
        LantevexModal(
            modalState = modalState,
            title = stringResource(id = R.string.invalid_token_title),
            content = {},
            footer = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The callback runs before the state is cleared, so onConfirmPressed still
                    // sees modalState as true while it executes.
                    LantevexButtons.FilledLargeButton(
                        text = stringResource(id = R.string.invalid_token_confirm),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            onConfirmPressed.invoke()
                            modalState.value = false
                        }
                    )
                    // The 16dp top padding separates this button from the confirm button above it.
                    // Unlike confirm, it does not touch modalState.
                    LantevexButtons.FlatLargeButton(
                        text = stringResource(id = R.string.invalid_token_alternative),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        onClick = onClosedPressed
                    )
                }
            },
            onCloseClick = onClosedPressed,
            onDismiss = { onClosedPressed() },
        )
    }
}
