/*
 * Renders a two-step account-deletion modal in which the caller-supplied state picks the title,
 * body and primary-button label for either the explanation step or the confirmation step. At the
 * confirmation step, a consent switch held locally in the dialog gates the primary button, and the
 * switch is cleared each time the dialog becomes visible. Confirm and cancel only call the
 * caller's callbacks, so moving from explanation to confirmation and closing the modal happen
 * outside this code by changing state or visible.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.preferences.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

@Composable
fun DeleteAccountDialog(
    visible: MutableState<Boolean>,
    state: DeleteAccountState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Remembered across recompositions, so a value set at the confirmation step survives while
    // state changes; starting at false keeps the confirm button disabled until the user opts in.
    var isSwitchActive = remember { mutableStateOf(false) }

    // Keyed on visible.value, so it reruns on every visibility change, but only the change to true
    // clears the switch; a reopened dialog therefore never starts with consent already given.
    LaunchedEffect(visible.value) {
        if (visible.value) {
            isSwitchActive.value = false
        }
    }

    LantevexModal(
        modalState = visible,
        title = stringResource(
            id = when (state) {
                DeleteAccountState.Confirmation -> R.string.delete_account_step2_title
                DeleteAccountState.Explanation -> R.string.delete_account_step1_title
            }
        ),
        content = {
            when (state) {
                // The switch is hoisted here: the content only reports changes, and this lambda
                // writes them back so the switch actually moves.
                DeleteAccountState.Confirmation -> {
                    DeleteAccountConfirmationContent(
                        checked = isSwitchActive.value,
                        onCheckedChange = { isSwitchActive.value = it }
                    )
                }
                DeleteAccountState.Explanation -> {
                    DeleteAccountExplanationContent()
                }
            }
        },
        footer = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Explanation always enables the button; Confirmation enables it only when the
                // switch is on, e.g. Confirmation with the switch off gives false || false, so
                // disabled.
                LantevexButtons.FilledLargeButton(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state is DeleteAccountState.Explanation || isSwitchActive.value,
                    text = stringResource(
                        id = when (state) {
                            DeleteAccountState.Confirmation -> R.string.delete_account_step2_button_ok
                            // This label comes from a different module's resource class than the
                            // other strings in this dialog.
                            DeleteAccountState.Explanation -> com.zalsafen.lantevex.baseui.R.string.continue_next
                        }
                    )
                )
                // Cancel is always enabled and uses onDismiss, the same callback the modal gets
                // for dismissal and its close icon, so all three exits reach the caller the same
                // way.
                LantevexButtons.FlatLargeButton(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.delete_account_button_cancel)
                )
            }
        },
        onDismiss = onDismiss,
        onCloseClick = onDismiss,
    )
}

/**
 * Stateless body for the confirmation step: it shows the given checked value and passes toggles up
 * without storing them.
 */
@Composable
private fun DeleteAccountConfirmationContent(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(
                id = R.string.delete_account_step2_description
            ),
            modifier = Modifier.padding(top = 16.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )
        // Places the switch beside its consent text, centred vertically, with 12dp between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = RETheme.colors.colorPrimary,
                )
            )
            Text(
                text = stringResource(
                    id = R.string.delete_account_step2_consents
                ),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.small,
            )
        }
    }
}

/**
 * Body for the explanation step, using the same top padding, colour and style as the confirmation
 * description so both steps start alike.
 */
@Composable
private fun DeleteAccountExplanationContent() {
    Text(
        text = stringResource(
            id = R.string.delete_account_step1_description
        ),
        modifier = Modifier.padding(top = 16.dp),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body,
    )
}
