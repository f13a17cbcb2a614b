/*
 * Shows a confirmation modal whose message is built around the given location, with a dismiss and
 * an accept button aligned to the end of the footer. The caller's MutableState controls
 * visibility. Both buttons close the modal by setting it to false, and only the accept button then
 * calls onPositiveButton.
 */
package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.zalsafen.lantevex.base.ui.compose.extensions.withBoldStyle

@Composable
fun AlertLocationConfirmDialog(dialogState: MutableState<Boolean>, location: String, onPositiveButton: () -> Unit) {
    LantevexModal(
        modalState = dialogState,
        content = {
            Text(
                text = location.let {
                    // The location fills the formatted message, and the same string is also passed
                    // to withBoldStyle together with the resulting text.
                    stringResource(
                        R.string.demands_confirmLocationDialog_message,
                        it
                    ).withBoldStyle(it)
                }
            )
        },
        footer = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted spacer takes up all the free width, which pushes both buttons to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // This dismiss button only closes the modal and never calls onPositiveButton.
                LantevexButtons.FlatMediumButton(
                    text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn2),
                    onClick = {
                        dialogState.value = false
                    }
                )
                // The modal closes before the callback runs, so if onPositiveButton sets the state
                // back to true, the dialog opens again.
                LantevexButtons.FlatMediumButton(
                    text = stringResource(id = R.string.demands_confirmLocationDialog_accept),
                    onClick = {
                        dialogState.value = false
                        onPositiveButton()
                    }
                )
            }
        }
    )
}
