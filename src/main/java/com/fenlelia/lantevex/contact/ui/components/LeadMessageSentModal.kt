/*
 * Shows a themed confirmation modal after a lead message is sent, with a title from resources,
 * caller-supplied description text and one full-width button. The caller owns the
 * MutableState<Boolean> that shows or hides it, and this code only ever sets it to false, from
 * either the modal's dismiss handler or the button. To show the modal, the caller sets the state
 * to true.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

/**
 * Public so UI tests can find the confirmation button by this tag. The same constant is applied to
 * the button's modifier below.
 */
const val TEST_TAG_LEAD_SENT_UNDERSTOOD_BUTTON = "lead_message_sent_modal_button"

/**
 * The content lambda is passed as a named argument rather than as a trailing lambda, which is what
 * this warning would otherwise flag.
 */
@Suppress("LambdaParameterInTrailingLambdaPosition")
@Composable
fun LeadMessageSentModal(
    modalState: MutableState<Boolean>,
    labelDescription: String,
    onUnderstood: () -> Unit = {},
) {
    RETheme {
        // The same state object is passed to the modal and written by both close paths, so the
        // caller sees the closed state.
        LantevexModal(
            modalState = modalState,
            title = stringResource(R.string.one_click_lead_message_modal_contact_sent_title),
            onDismiss = {
                modalState.value = false
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The description is shown exactly as passed in, with no fallback if it is
                    // empty.
                    Text(
                        text = labelDescription,
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.body
                    )
                    // The caller's callback runs before the modal is hidden. Only this button
                    // calls onUnderstood; dismissing closes it without calling it.
                    LantevexButtons.FilledLargeButton(
                        onClick = {
                            onUnderstood()
                            modalState.value = false
                        },
                        text = stringResource(id = R.string.DialogAddDemandBtn1),
                        modifier = Modifier
                            .testTag(TEST_TAG_LEAD_SENT_UNDERSTOOD_BUTTON)
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )
                }
            }
        )
    }
}
