/*
 * Draws the password-recovery form, made of a subtitle, an email field and a submit button, and
 * derives the field's message and warning icon from the caller's errorState. A local showError
 * flag follows errorState through one effect. A second effect clears errorState whenever the flag
 * turns false, including when the input component it is handed changes it. The button only
 * forwards the click, so validating the email and setting errorState are left to the caller.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

@Composable
internal fun RememberPasswordComponent(
    inputState: MutableState<String>,
    errorState: MutableState<RememberPasswordMailInputError?>,
    modifier: Modifier = Modifier,
    onRecoverPasswordClick: () -> Unit,
) {
    // Seeded from errorState so an error present on first composition shows at once instead of
    // only after the effect runs.
    val showError = remember { mutableStateOf(errorState.value != null) }

    // Re-runs on every change of the error value, so switching from Blank to NotExists keeps the
    // flag true while a change to null sets it false.
    LaunchedEffect(key1 = errorState.value) {
        showError.value = errorState.value != null
    }

    // Once the error is no longer shown, clear the error state
    LaunchedEffect(key1 = showError.value) {
        // Also runs on first composition; with no error the flag starts false, and setting null
        // again changes nothing.
        if (showError.value.not()) {
            errorState.value = null
        }
    }

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.remember_password_subtitle),
            style = RETheme.typography.body
        )
        Spacer(16.dp)
        TextInputComposeComponent(
            modifier = Modifier
                .semantics {
                    contentDescription = "REMEMBER_PASSWORD_TEXT_INPUT"
                },
            textValueState = inputState,
            errorTextState = when (errorState.value) {
                RememberPasswordMailInputError.Blank -> stringResource(id = R.string.register_error_mail_mandatory)
                RememberPasswordMailInputError.BadFormatted -> stringResource(id = R.string.register_error_mail_format)
                RememberPasswordMailInputError.NotExists -> stringResource(id = R.string.remember_password_email_does_not_exist)
                // No error maps to an empty string, so the field always receives text.
                null -> ""
            },
            hintText = stringResource(id = R.string.login_user_email),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
            showError = showError,
            prefixIcon = painterResource(id = R.drawable.ic_icons_bold_small),
            suffixIcon = if (errorState.value == RememberPasswordMailInputError.BadFormatted) {
                {
                    // Only BadFormatted gets the warning icon; Blank and NotExists show their
                    // message without one. The null description leaves the icon unannounced by
                    // accessibility services.
                    Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
                }
            } else {
                null
            }
        )
        Spacer(16.dp)
        LantevexButtons.FilledLargeButton(
            onClick = onRecoverPasswordClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.remember_password_button),
        )
    }
}
