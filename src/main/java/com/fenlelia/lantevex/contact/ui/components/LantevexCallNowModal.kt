/*
 * Shows a call-now confirmation modal whose body text depends on how many people are interested,
 * with an OK button, a Cancel button and two close handlers. Every way out runs the matching
 * caller callback first and then sets the shared modalState to false. The caller therefore
 * controls visibility through that MutableState and never has to hide the modal itself.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.parseBold

@Composable
fun LantevexCallNowModal(
    modalState: MutableState<Boolean>,
    peopleInterested: Int?,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Only a count above 1 uses the count text, so 3 formats that number into it, while
    // null, 0 and exactly 1 fall back to the default description.
    val description = if (peopleInterested != null && peopleInterested > 1) {
        stringResource(
            id = R.string.call_now_description_people_interested,
            peopleInterested
        )
    } else {
        stringResource(id = R.string.call_now_description_default)
    }

    RETheme {
        // Arguments are passed by position, so their order must match LantevexModal's parameter
        // list, and reordering these lambdas changes which slot each one fills.
        LantevexModal(
            modalState,
            {},
            stringResource(id = R.string.call_now_title),
            {
                Text(
                    text = description.parseBold(),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body,
                )
            },
            {
                // The buttons stack top to bottom and each fills the width, with 8dp above OK and
                // 16dp above Cancel.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The callback runs before modalState is cleared, so code in onOkClick still
                    // sees modalState.value as true.
                    LantevexButtons.FilledLargeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        text = stringResource(id = R.string.call_now_ok_button),
                        onClick = {
                            onOkClick()
                            modalState.value = false
                        }
                    )
                    // Cancel follows the same order: onCancelClick runs first, then the state is
                    // set to false.
                    LantevexButtons.FlatLargeButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = stringResource(id = R.string.call_now_cancel_button),
                        onClick = {
                            onCancelClick()
                            modalState.value = false
                        }
                    )
                }
            },
            {
                // Both trailing handlers share this body, so either close route reports
                // onCloseClick, never onCancelClick, and then hides the modal.
                onCloseClick()
                modalState.value = false
            },
            {
                onCloseClick()
                modalState.value = false
            },
        )
    }
}
