/*
 * Renders an email text field above a full-width continue button, and hands the raw input to the
 * caller when the button is pressed. The caller-owned `errorState` and the local `isError` flag
 * are kept in step by two effects: an external error raises the flag, and lowering the flag clears
 * the external error. A third effect reacts to each new `providedEmailSelected` value by splicing
 * that domain into the typed text.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

val IS_EMAIL_REGEX = "^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})".toRegex()
val PROVIDER_EMAIL_REGEX = "@[\\w.]+".toRegex()

@Composable
fun SingleEntryEmailComponent(
    modifier: Modifier = Modifier,
    errorState: MutableState<SingleEntryMailInputError?>,
    onContinueClick: (userInput: String) -> Unit,
    providedEmailSelected: MutableState<String>
) {
    // Local text state that starts empty on first composition.
    val inputState = remember { mutableStateOf("") }

    val isError = remember { mutableStateOf(errorState.value != null) }
    LaunchedEffect(errorState.value) {
        isError.value = errorState.value != null
    }

    // When the flag is lowered, the caller's error is cleared as well, so the error text and
    // trailing icon disappear on the next recomposition.
    LaunchedEffect(isError.value) {
        if (!isError.value) {
            errorState.value = null
        }
    }
    val onProviderSelected = providedEmailSelected.value
    LaunchedEffect(onProviderSelected) {
        // Swap the domain when the input already looks like an email, otherwise append it
        if (IS_EMAIL_REGEX.matches(inputState.value)) {
            inputState.value = inputState.value.replace(PROVIDER_EMAIL_REGEX, providedEmailSelected.value)
        } else {
            inputState.value += providedEmailSelected.value
        }
    }
    Column(modifier = modifier.fillMaxWidth()) {
        TextInputComposeComponent(
            modifier = modifier.testTag("EMAIL_TEXT_INPUT").semantics {
                contentDescription = "EMAIL_TEXT_INPUT"
            },
            inputState = inputState,
            errorText = when (errorState.value) {
                null -> ""
                SingleEntryMailInputError.Blank ->
                    stringResource(id = R.string.register_error_mail_mandatory)

                SingleEntryMailInputError.BadFormatted ->
                    stringResource(id = R.string.register_error_mail_format)
            },
            filledText = stringResource(id = R.string.login_user_email),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            icon = painterResource(id = R.drawable.ic_icons_bold_small),
            inputError = isError,
            onTrailingIconClicked = if (errorState.value == SingleEntryMailInputError.BadFormatted) {
                {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_error_colored_m),
                        contentDescription = stringResource(id = R.string.login_user_email),
                        modifier = Modifier
                            .size(24.dp)
                            .noRippleClickable {
                                inputState.value = ""
                                isError.value = false
                            }
                    )
                }
            } else {
                null
            },
            horizontalPadding = 0.dp
        )
        Spacer(16.dp)
        LantevexButtons.FilledLargeButton(
            text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.continue_next),
            onClick = { onContinueClick(inputState.value) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
