/*
 * Shows the password-recovery form: a subtitle, an email field, a recover button, and a divider
 * leading to the magic-link option. The caller owns the input text and the
 * RememberPasswordMailInputError state. This composable turns each error into message text and
 * keeps a local boolean error flag in step with the error state. A preview renders the form with
 * empty input and no error.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

/**
 * Set as the email field's semantics content description, so that node can be found by this text
 * in the semantics tree.
 */
const val REMEMBER_PASSWORD_TEXT_INPUT = "REMEMBER_PASSWORD_TEXT_INPUT"

@Composable
internal fun RememberPasswordComponent(
    inputState: MutableState<String>,
    errorState: MutableState<RememberPasswordMailInputError?>,
    modifier: Modifier = Modifier,
    onRecoverPasswordClick: () -> Unit,
    onMagicLinkClick: () -> Unit
) {
    // Seeded once from the error state; remember keeps it across recompositions, so later changes
    // reach it only through the effects below.
    val isError = remember {
        mutableStateOf(errorState.value != null)
    }
    // Keep the input's error flag and the error state in sync in both directions
    LaunchedEffect(errorState.value) {
        // Re-runs each time the error value changes; for example, NotExists turns the flag on and
        // null turns it off.
        isError.value = errorState.value != null
    }
    LaunchedEffect(isError.value) {
        // Whatever turns the flag off, the stored error is cleared as well. On the first run with
        // no error this just writes null again.
        if (!isError.value) {
            errorState.value = null
        }
    }
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.remember_password_subtitle),
            style = RETheme.typography.body
        )

        Spacer(16.dp)

        // The when covers null and all three error cases; null gives an empty message.
        val error = when (errorState.value) {
            null -> ""
            RememberPasswordMailInputError.Blank -> stringResource(R.string.register_error_mail_mandatory)
            RememberPasswordMailInputError.BadFormatted -> stringResource(R.string.register_error_mail_format)
            RememberPasswordMailInputError.NotExists -> stringResource(R.string.remember_password_email_does_not_exist)
        }
        // The field gets the isError state object itself rather than its value, so it shares the
        // flag the effects watch.
        TextInputComposeComponent(
            Modifier.semantics {
                contentDescription = REMEMBER_PASSWORD_TEXT_INPUT
            },
            inputState,
            error,
            label = stringResource(R.string.login_user_email),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            leadingIcon = painterResource(R.drawable.ic_icons_bold_small),
            isError = isError
        )

        Spacer(16.dp)

        // The click is passed straight to the caller; nothing here checks the input first.
        LantevexButtons.FilledLargeButton(
            onClick = onRecoverPasswordClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.remember_password_button)
        )

        Spacer(24.dp)
        OrDivider(stringResource(R.string.social_login_o))
        MagicLinkComponent(onMagicLinkClick)
    }
}

@Preview
@Composable
fun RememberPasswordComponentPreview() {
    RETheme {
        // Both states are remembered in the preview, since the component expects caller-owned
        // state.
        RememberPasswordComponent(
            inputState = remember {
                mutableStateOf("")
            },
            errorState = remember {
                mutableStateOf(
                    null
                )
            },
            onRecoverPasswordClick = {},
            onMagicLinkClick = {}
        )
    }
}
