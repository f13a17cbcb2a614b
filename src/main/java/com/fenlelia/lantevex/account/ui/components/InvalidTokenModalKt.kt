/*
 * Shows a modal telling the user their token is invalid. It has a title, an empty body and two
 * footer buttons. Closing the modal, tapping its close icon and pressing the secondary button all
 * call the same onClosedPressed callback. The confirm button calls onConfirmPressed and then sets
 * modalState to false.
 */
package com.fenlelia.lantevex.account.ui.components

import android.annotation.SuppressLint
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

/**
 * The function takes no Modifier parameter, which is the case the suppressed lint check reports.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
internal fun InvalidTokenModal(
    modalState: MutableState<Boolean>,
    onConfirmPressed: () -> Unit,
    onClosedPressed: () -> Unit,
) {
    RETheme {
        // The body lambda is empty, so the title and the footer buttons are the only content
        // shown.
        LantevexModal(
            modalState = modalState,
            title = stringResource(R.string.invalid_token_title),
            content = {},
            onDismiss = onClosedPressed,
            onCloseClick = { onClosedPressed() },
            footer = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The callback runs before the state is set to false. This button is the only
                    // place in this function that writes modalState.
                    LantevexButtons.FilledLargeButton(
                        onClick = {
                            onConfirmPressed()
                            modalState.value = false
                        },
                        text = stringResource(R.string.invalid_token_confirm),
                        modifier = Modifier.fillMaxWidth()
                    )

                    // This button calls the same callback as dismissal and does not change
                    // modalState itself.
                    LantevexButtons.FlatLargeButton(
                        onClick = onClosedPressed,
                        text = stringResource(R.string.invalid_token_alternative),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)

                    )
                }
            }
        )
    }
}
