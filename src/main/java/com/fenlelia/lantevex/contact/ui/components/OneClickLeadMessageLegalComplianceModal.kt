package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadLegalUiModel
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.lantevex.ui.components.ToggleableSingleCheckbox
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle

/**
 * Shows the legal consent modal with two checkboxes. Every way out of it (dismiss, close, the
 * review link or either button) sets modalState to false.
 */
@Composable
fun OneClickLeadMessageLegalComplianceModal(
    modalState: MutableState<Boolean>,
    onReviewContactInfoClick: () -> Unit,
    onSentWithPhoneClick: (OneClickLeadLegalUiModel) -> Unit,
    onSentWithoutPhoneClick: (OneClickLeadLegalUiModel) -> Unit,
) {
    // Both consents start unchecked. Plain remember keeps them only while this composable stays in
    // composition, so they are not restored after the activity is recreated.
    val firstCheckboxChecked = remember { mutableStateOf(false) }
    val secondCheckboxChecked = remember { mutableStateOf(false) }
    val title = stringResource(R.string.one_click_lead_message_legal_modal_title)
    // Dismiss and close only hide the modal and send no consent values. The lambda is keyed on
    // modalState so it is rebuilt if a different state object is passed.
    val onDismissModal = remember(modalState) {
        {
            modalState.value = false
        }
    }

    val onCloseModal = remember(modalState) {
        {
            modalState.value = false
        }
    }
    // The checkbox states are shared by reference, so a toggle in the description is seen by the
    // buttons on their next click.
    LantevexModal(
        modalState = modalState,
        title = title,
        content = {
            OneClickLeadLegalComplianceDescription(
                onReviewContactInfoClick = onReviewContactInfoClick,
                firstCheckboxChecked = firstCheckboxChecked,
                secondCheckboxChecked = secondCheckboxChecked,
                modalState = modalState
            )
        },
        footer = {
            OnClickLeadLegalComplianceButtons(
                modalState = modalState,
                firstCheckboxChecked = firstCheckboxChecked,
                secondCheckboxChecked = secondCheckboxChecked,
                onSentWithPhoneClick = onSentWithPhoneClick,
                onSentWithoutPhoneClick = onSentWithoutPhoneClick
            )
        },
        onDismiss = onDismissModal,
        onCloseClick = onCloseModal,
    )
}

@Composable
private fun OnClickLeadLegalComplianceButtons(
    modalState: MutableState<Boolean>,
    firstCheckboxChecked: MutableState<Boolean>,
    secondCheckboxChecked: MutableState<Boolean>,
    onSentWithPhoneClick: (OneClickLeadLegalUiModel) -> Unit,
    onSentWithoutPhoneClick: (OneClickLeadLegalUiModel) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LantevexButtons.FilledLargeButton(
            text = stringResource(R.string.one_click_lead_message_legal_modal_ok_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            onClick = remember(onSentWithPhoneClick, firstCheckboxChecked, secondCheckboxChecked, modalState) {
                {
                    // The model is built at click time from the current checkboxes. Unchecked
                    // boxes are sent as false rather than blocking the action.
                    onSentWithPhoneClick(
                        OneClickLeadLegalUiModel(
                            isLegalAdviceSelected = firstCheckboxChecked.value,
                            isCreateAlertSelected = secondCheckboxChecked.value
                        ),
                    )
                    // The modal closes only after the callback returns, so the callback runs while
                    // the modal is still shown.
                    modalState.value = false
                }
            }
        )

        LantevexButtons.FlatLargeButton(
            text = stringResource(R.string.one_click_lead_message_legal_modal_cancel_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            onClick = remember(onSentWithoutPhoneClick, modalState, firstCheckboxChecked, secondCheckboxChecked) {
                {
                    // The decline path still reports both checkbox values, the same as the accept
                    // path.
                    onSentWithoutPhoneClick(
                        OneClickLeadLegalUiModel(
                            isLegalAdviceSelected = firstCheckboxChecked.value,
                            isCreateAlertSelected = secondCheckboxChecked.value
                        ),
                    )
                    modalState.value = false
                }
            }
        )
    }
}

@Composable
private fun OneClickLeadLegalComplianceDescription(
    onReviewContactInfoClick: () -> Unit,
    firstCheckboxChecked: MutableState<Boolean>,
    secondCheckboxChecked: MutableState<Boolean>,
    modalState: MutableState<Boolean>,
) {
    Text(
        text = stringResource(R.string.one_click_lead_message_legal_modal_description),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.body
    )
    Text(
        text = stringResource(
            R.string.one_click_lead_message_legal_modal_link_to_review_dates
        ),
        modifier = Modifier
            .padding(top = 16.dp)
            .clickableSingle(
                onClick = remember(onReviewContactInfoClick, modalState) {
                    {
                        // Leaving to review contact info discards the checkbox choices without
                        // reporting them.
                        onReviewContactInfoClick()
                        modalState.value = false
                    }
                },
            ),
        color = RETheme.colors.colorPrimary,
        style = RETheme.typography.callout
    )
    ToggleableSingleCheckbox(
        modifier = Modifier.padding(top = 16.dp),
        checked = firstCheckboxChecked,
        checkedColor = RETheme.colors.colorPrimary,
        uncheckedColor = RETheme.colors.colorOutline,
        verticalAlignment = Alignment.CenterVertically,
        trailingContent = legalComplianceCheckboxLabelLambda,
    )
    // The second checkbox asks to create an alert from this search.
    ToggleableSingleCheckbox(
        modifier = Modifier.padding(top = 16.dp),
        checked = secondCheckboxChecked,
        checkedColor = RETheme.colors.colorPrimary,
        uncheckedColor = RETheme.colors.colorOutline,
        verticalAlignment = Alignment.CenterVertically,
        trailingContent = legalComplianceCreateAlertCheckboxLambda,
    )
}

//region preview
@Preview
@Composable
private fun OneClickLeadMessageLegalComplianceModalPreview() {
    LantevexThemePreview {
        // The preview starts open so the modal is rendered.
        val modalState = remember {
            mutableStateOf(true)
        }
        OneClickLeadMessageLegalComplianceModal(
            modalState = modalState,
            onReviewContactInfoClick = { },
            onSentWithPhoneClick = { },
            onSentWithoutPhoneClick = { }
        )
    }
}
//endregion
