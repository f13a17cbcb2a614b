/*
 * Shows a pre-call modal that asks whether to share the user's contact details with the advertiser
 * and reports the choice through callbacks. The caller owns the visibility and phone-error flags.
 * The composable keeps its own switch state and an editable copy of the phone number. The confirm
 * button passes both values out and leaves the modal open. Cancel, dismiss and the progress
 * handler restore the initial phone and switch, clear the error and close the modal before calling
 * back.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadInCallUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.lantevex.contact.ui.components.R
import com.fenlelia.realestate.theme.RETheme

/**
 * onOkClick receives the switch value and the edited phone. Closing the modal or setting
 * showPhoneError to true after a rejected phone is left to whatever handles that callback.
 */
@Composable
fun OneClickLeadInCallModal(
    modalVisibility: MutableState<Boolean>,
    showPhoneError: MutableState<Boolean>,
    uiModel: OneClickLeadInCallUiModel,
    onOkClick: (Boolean, String) -> Unit,
    onCancelClick: (Boolean) -> Unit = {},
    onDismissClick: (Boolean) -> Unit = {}
) {
    // Starts unchecked on every first composition and is reset to false whenever the modal is
    // closed from inside.
    val switchState = remember { mutableStateOf(false) }
    // remember has no key, so this copies uiModel.userPhone only once. A later change in uiModel
    // does not reach the field until a cancel or dismiss copies it back in.
    val mutableUserPhone = remember { mutableStateOf(uiModel.userPhone) }
    // onDismissRequest and onActiononOnProgress run the same reset-and-close steps and both end in
    // onDismissClick. Because switchState is set to false before the callback, that callback, like
    // onCancelClick, always receives false.
    LantevexModal(
        modalVisibility = modalVisibility,
        title = "Antes de llamar...",
        body = {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = "¿Quieres compartir tus datos de contacto con el anunciante para que pueda ponerse en contacto contigo?",
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body
            )
            // Read-only field showing the user's e-mail
            TextFieldOutlinedWithIconComposeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                placeholderText = uiModel.userEmail,
                icon = R.drawable.ic_email_action_unread,
                enabled = false
            )
            TextFieldOutlinedWithIconComposeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = mutableUserPhone,
                placeholderText = "Tu teléfono (Recomendado)",
                icon = R.drawable.ic_icons_bold_phone_small,
                errorText = { Text(text = "Introduce un teléfono válido") },
                keyboardType = KeyboardType.Phone,
                error = showPhoneError
            )
            Row(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The handler ignores the value it is given and toggles the current state, so each
                // tap flips the switch once.
                Switch(
                    checked = switchState.value,
                    onCheckedChange = { switchState.value = switchState.value.not() },
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                        checkedThumbColor = RETheme.colors.colorPrimary,
                        uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5
                    )
                )
                // The top padding of 8 dp lines the label up with the switch, since the row aligns
                // its children to the top.
                Text(
                    modifier = Modifier.padding(top = 8.dp, start = 12.dp),
                    text = "Compartir mis datos automáticamente en futuras llamadas.",
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body
                )
            }
        },
        footer = {
            LantevexButtons.FilledLargeButton(
                text = "Llamar y compartir",
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    showPhoneError.value = false
                    onOkClick(switchState.value, mutableUserPhone.value)
                }
            )
            LantevexButtons.OutlinedLargeButton(
                text = "Llamar sin compartir",
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                onClick = {
                    mutableUserPhone.value = uiModel.userPhone
                    switchState.value = false
                    showPhoneError.value = false
                    modalVisibility.value = false
                    onCancelClick.invoke(switchState.value)
                }
            )
        },
        onDismissRequest = {
            switchState.value = false
            mutableUserPhone.value = uiModel.userPhone
            showPhoneError.value = false
            modalVisibility.value = false
            onDismissClick.invoke(switchState.value)
        },
        onActiononOnProgress = {
            switchState.value = false
            mutableUserPhone.value = uiModel.userPhone
            showPhoneError.value = false
            modalVisibility.value = false
            onDismissClick.invoke(switchState.value)
        }
    )
}
