/*
 * Shows a modal that asks the user how to send a one-click lead. It offers a link to review
 * contact details and a checkbox for not saving data. The public composable owns the checkbox
 * state. It passes that state and the caller's visibility state to the description content and to
 * the footer buttons. Each action calls its callback and then sets the visibility state to false.
 * Closing or dismissing the modal only hides it and calls none of the callbacks.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.lantevex.ui.components.ToggleableSingleCheckbox
import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle

@Composable
fun OneClickLeadLegalComplianceModal(
    modalState: MutableState<Boolean>,
    onReviewContactInfoClick: () -> Unit,
    onSentWithPhoneClick: (shouldNotSaveData: Boolean) -> Unit,
    onSentWithoutPhoneClick: (shouldNotSaveData: Boolean) -> Unit,
) {
    // Remembered state, so the checkbox keeps its value across recompositions. It starts unchecked
    // each time the modal enters composition. The same state object is handed to both the
    // description and the footer, so the buttons read whatever the checkbox set.
    val isCheckBoxSelected = remember { mutableStateOf(false) }

    LantevexModal(
        modalState = modalState,
        title = stringResource(id = R.string.one_click_lead_message_legal_modal_title),
        content = {
            OneClickLeadLegalComplianceDescription(
                onReviewContactInfoClick = onReviewContactInfoClick,
                isCheckBoxSelected = isCheckBoxSelected,
                modalState = modalState
            )
        },
        footer = {
            OnClickLeadLegalComplianceButtons(
                onSentWithPhoneClick = onSentWithPhoneClick,
                isCheckBoxSelected = isCheckBoxSelected,
                modalState = modalState,
                onSentWithoutPhoneClick = onSentWithoutPhoneClick
            )
        },
        onCloseClick = {
            modalState.value = false
        },
        onDismiss = {
            modalState.value = false
        }
    )
}

/**
 * Both buttons read the checkbox when clicked and pass that value as shouldNotSaveData. A ticked
 * box therefore produces onSentWithPhoneClick(true) or onSentWithoutPhoneClick(true).
 */
@Composable
private fun OnClickLeadLegalComplianceButtons(
    onSentWithPhoneClick: (shouldNotSaveData: Boolean) -> Unit,
    isCheckBoxSelected: MutableState<Boolean>,
    modalState: MutableState<Boolean>,
    onSentWithoutPhoneClick: (shouldNotSaveData: Boolean) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The callback runs before the modal is hidden, so it sees the modal still marked visible.
        // The modal closes after the callback returns.
        LantevexButtons.FilledLargeButton(
            text = stringResource(id = R.string.one_click_lead_message_legal_modal_ok_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            onClick = {
                onSentWithPhoneClick(isCheckBoxSelected.value)
                modalState.value = false
            },
        )

        // Same order as the primary button: call the callback with the current checkbox value,
        // then hide the modal.
        LantevexButtons.FlatLargeButton(
            text = stringResource(id = R.string.one_click_lead_message_legal_modal_cancel_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            onClick = {
                onSentWithoutPhoneClick(isCheckBoxSelected.value)
                modalState.value = false
            }
        )
    }
}

/**
 * Emits its texts and the checkbox directly into the caller's content slot, with no wrapping
 * layout of its own.
 */
@Composable
private fun OneClickLeadLegalComplianceDescription(
    onReviewContactInfoClick: () -> Unit,
    isCheckBoxSelected: MutableState<Boolean>,
    modalState: MutableState<Boolean>
) {
    Text(
        text = stringResource(id = R.string.one_click_lead_message_legal_modal_description),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )

    Text(
        modifier = Modifier
            .padding(top = 16.dp)
            .clickableSingle {
                // Opens the contact review and then hides the modal. The checkbox value is not
                // passed along here.
                onReviewContactInfoClick()
                modalState.value = false
            },
        text = stringResource(id = R.string.one_click_lead_message_legal_modal_link_to_review_dates),
        color = RETheme.colors.colorPrimary,
        style = RETheme.typography.callout
    )

    // Receives the shared MutableState itself rather than a plain Boolean, which is the same
    // object the footer buttons read on click.
    ToggleableSingleCheckbox(
        modifier = Modifier.padding(top = 16.dp),
        checked = isCheckBoxSelected,
        checkedColor = RETheme.colors.colorPrimary,
        uncheckedColor = RETheme.colors.colorOutline,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.one_click_lead_message_do_not_save_data),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )
    }
}

/**
 * Renders the modal in the Lantevex preview theme only.
 */
@Composable
private fun OneClickLeadLegalComplianceModalPreview() {
    REThemesPreviewContent(listOf(REPreviewTheme.Lantevex)) {
        // Starts the modal visible and uses no-op callbacks, so clicking the buttons in the
        // preview only hides it.
        OneClickLeadLegalComplianceModal(
            modalState = mutableStateOf(true),
            onReviewContactInfoClick = {},
            onSentWithPhoneClick = {},
            onSentWithoutPhoneClick = {},
        )
    }
}
