/*
 * Shows a full-screen modal in which the user can add a message and a phone number and send them,
 * or dismiss the modal. The caller owns a MutableState<Boolean> visibility flag: the modal draws
 * only while it is true, and the close icon and the dismiss button both set it to false before
 * calling onCloseModal. isNewContact picks one of two content variants. They differ in header
 * title, texts and button labels, and both feed the same form body. That body keeps its own
 * message and phone state, seeded once from the input models, and sends the current values;
 * sending leaves the visibility flag untouched, so hiding after a send is up to the caller.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.contactform.ui.components.ContactFormMessage
import com.fenlelia.lantevex.contactform.ui.components.ContactFormPhone
import com.fenlelia.lantevex.contactform.ui.components.model.UserInputUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Entry point; the caller must keep modalVisibility across recompositions, since this composable
 * only reads and writes it.
 */
@Composable
fun OnClickLeadAdditionalInfoModal(
    modalVisibility: MutableState<Boolean>,
    isNewContact: Boolean,
    phone: String,
    onSendMessageClicked: (message: String, phone: String) -> Unit,
    onCloseModal: () -> Unit,
) {
    RETheme {
        // Reading .value here subscribes to the flag, so setting it to false from any close path
        // removes the whole modal on the next recomposition.
        if (modalVisibility.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RETheme.colors.colorBackground)
                    .padding(top = 8.dp, bottom = 8.dp),
            ) {
                // true gives the confirmation-style header with a title, false gives a blank
                // header with the already-contacted texts.
                if (isNewContact) {
                    OnclickAdditionalInfoNewContactContent(modalVisibility, phone, onSendMessageClicked, onCloseModal)
                } else {
                    OnclickAdditionalInfoContactedContent(modalVisibility, phone, onSendMessageClicked, onCloseModal)
                }
            }
        }
    }
}

/**
 * Variant for a contact that has just been sent: the header carries a title and the body asks for
 * extra info.
 */
@Composable
private fun OnclickAdditionalInfoNewContactContent(
    state: MutableState<Boolean>,
    phone: String,
    onSendMessageClicked: (message: String, phone: String) -> Unit,
    onCloseModal: () -> Unit,
) {
    TitleModalCloseIconButton(
        state = state,
        title = stringResource(R.string.one_click_lead_message_modal_contact_sent_title),
        onCloseModal = onCloseModal,
    )
    HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutlineHigh)
    // Both callbacks are wrapped in remember keyed on their inputs, so the lambdas handed down
    // keep the same identity until the caller passes new ones.
    OneClickMoreInfoContent(
        title = stringResource(R.string.one_click_lead_message_add_info),
        description = stringResource(R.string.one_click_lead_message_explain),
        confirmText = stringResource(R.string.one_click_lead_message_send_button),
        dismissText = stringResource(R.string.one_click_lead_message_no_more_info_button),
        phoneModel = UserInputUiModel(input = phone),
        messageModel = UserInputUiModel(input = ""),
        onSendMessageClicked = remember(onSendMessageClicked) {
            { message, phone -> onSendMessageClicked(message, phone) }
        },
        onCloseModal = remember(state, onCloseModal) {
            {
                // Hiding comes first so the modal closes even when the caller's onCloseModal does
                // nothing.
                state.value = false
                onCloseModal()
            }
        },
    )
}

/**
 * Variant for a lead already contacted: the header title is empty and the send callback is passed
 * through unwrapped.
 */
@Composable
private fun OnclickAdditionalInfoContactedContent(
    state: MutableState<Boolean>,
    phone: String,
    onSendMessageClicked: (message: String, phone: String) -> Unit,
    onCloseModal: () -> Unit,
) {
    TitleModalCloseIconButton(
        state = state,
        title = "",
        onCloseModal = onCloseModal,
    )
    HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutlineHigh)
    OneClickMoreInfoContent(
        title = stringResource(R.string.one_click_lead_message_already_contacted),
        description = stringResource(R.string.one_click_lead_message_before_sending),
        confirmText = stringResource(R.string.contact_button_text),
        dismissText = stringResource(R.string.one_click_lead_message_no_send_button),
        phoneModel = UserInputUiModel(input = phone),
        messageModel = UserInputUiModel(input = ""),
        onSendMessageClicked = onSendMessageClicked,
        onCloseModal = remember(state, onCloseModal) {
            {
                // Same hide-then-notify order as the dismiss path of the new-contact variant.
                state.value = false
                onCloseModal()
            }
        },
    )
}

/**
 * Header row shared by both variants; its close icon performs the same hide-then-notify steps as
 * the dismiss button.
 */
@Composable
private fun TitleModalCloseIconButton(
    state: MutableState<Boolean>,
    title: String,
    onCloseModal: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take all width left after the 24dp icon, which keeps the icon
        // at the row's end even when the title is empty.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.headline1,
        )
        IconButton(
            onClick = remember(state, onCloseModal) {
                {
                    state.value = false
                    onCloseModal()
                }
            },
            modifier = Modifier.size(24.dp),
            content = onClickLeadAdditionalInfoCloseIconLambda,
        )
    }
}

/**
 * Shared body. It holds the editable text and enables sending only while at least one of the two
 * fields has text.
 */
@Composable
private fun OneClickMoreInfoContent(
    title: String,
    description: String,
    confirmText: String,
    dismissText: String,
    phoneModel: UserInputUiModel,
    messageModel: UserInputUiModel,
    onSendMessageClicked: (message: String, phone: String) -> Unit,
    onCloseModal: () -> Unit,
) {
    // Keyless remember, so the models' inputs seed the fields only on first composition; a later
    // phone argument, say a change from "650 650 650" to another number, does not overwrite the
    // field.
    val (messageState, phoneState) = remember {
        mutableStateOf(messageModel.input) to mutableStateOf(phoneModel.input)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
    ) {
        Spacer(8.dp)
        Text(
            text = title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.headline2,
        )
        Spacer(8.dp)
        Text(
            text = description,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body2,
        )
        Spacer(8.dp)
        OneClickMoreInfoContactForm(
            messageState = messageState,
            phoneState = phoneState,
            messageModel = messageModel,
            phoneModel = phoneModel,
        )
        Spacer(12.dp)
        LantevexBadge(
            type = BadgeType.advice,
            text = stringResource(R.string.one_click_lead_message_tip),
            icon = R.drawable.ic_advice,
        )
        Spacer(8.dp)
        Text(
            text = stringResource(R.string.one_click_lead_message_tip_phone),
            style = RETheme.typography.small,
        )
        // With message "" and phone "650 650 650", isNotEmpty on phone makes the button enabled;
        // with both fields empty it is disabled.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = confirmText,
            enabled = messageState.value.isNotEmpty() || phoneState.value.isNotEmpty(),
            onClick = remember(onSendMessageClicked) {
                {
                    // The values are read when the user clicks, not when the lambda is remembered,
                    // so the latest typed text is sent even though the remember key is only the
                    // callback.
                    onSendMessageClicked(messageState.value, phoneState.value)
                }
            },
        )
        // onCloseModal here is the wrapper built by the variant, so this button also hides the
        // modal.
        LantevexButtons.FlatLargeButton(
            onClick = onCloseModal,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            text = dismissText,
        )
    }
}

/**
 * Form fields write straight into the hoisted states owned by OneClickMoreInfoContent; error and
 * enabled flags come from the models, not from the states.
 */
@Composable
private fun OneClickMoreInfoContactForm(
    modifier: Modifier = Modifier,
    messageModel: UserInputUiModel,
    phoneModel: UserInputUiModel,
    messageState: MutableState<String>,
    phoneState: MutableState<String>,
) {
    Column(modifier = modifier) {
        // The minimum height of 120dp keeps the message box tall even while it is empty.
        ContactFormMessage(
            modifier = Modifier.heightIn(min = 120.dp),
            message = messageState,
            showError = messageModel.showError,
            errorLabel = messageModel.errorLabel,
            enabled = messageModel.enabled,
        )
        Spacer(8.dp)
        ContactFormPhone(
            phone = phoneState,
            showError = phoneModel.showError,
            errorLabel = phoneModel.errorLabel,
            enabled = phoneModel.enabled,
        )
    }
}


/**
 * Preview shows the new-contact variant already visible, with no-op callbacks.
 */
@Preview
@Composable
private fun OnClickLeadMessageMoreInfoModalPreview() {
    OnClickLeadAdditionalInfoModal(
        modalVisibility = remember {
            mutableStateOf(true)
        },
        isNewContact = true,
        phone = "650 650 650",
        onSendMessageClicked = remember {
            { _, _ -> }
        },
        onCloseModal = remember {
            {}
        },
    )
}
