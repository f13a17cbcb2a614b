/*
 * Shows the account-linking form: a title and subtitle, the caller's email in a locked field, a
 * password field, and buttons for forgotten password and continue. The caller owns the password
 * and error state, and both buttons only call the caller's lambdas. The error decides the password
 * field's supporting text, its error flag and what its trailing icon shows and does. Clicking that
 * icon in the error state writes back to both caller states.
 */
package com.fenlelia.lantevex.account.ui.components.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

/**
 * Tag set on the password input so UI tests can find it by this name.
 */
const val PASS_TEXT_INPUT = "PASS_TEXT_INPUT"

@Composable
fun LinkAccounts(
    modifier: Modifier = Modifier,
    errorState: MutableState<LinkAccountEmailInputError?>,
    onForgotPasswordClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    email: String,
    password: MutableState<String>
) {
    // Kept with remember so the show/hide choice survives recomposition; the password starts
    // masked because the flag starts false.
    var passwordVisible = remember { mutableStateOf(false) }
    // Rebuilt from errorState on each recomposition. Resetting it from the icon also clears
    // errorState.
    var isError = mutableStateOf(errorState.value != null)
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.login_title),
            style = RETheme.typography.title3
        )
        Text(
            modifier = modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.link_accounts_subtitle),
            style = RETheme.typography.body
        )
        // The email is display-only: editing is disabled and onValueChange ignores input, so the
        // shown value always comes from the caller's email.
        OutlinedTextField(
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            value = email,
            onValueChange = {},
            enabled = false,
            label = { Text(text = stringResource(id = R.string.AddUserEmail)) },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_icons_bold_mail),
                    contentDescription = null
                )
            },
        )
        // Maps the current error to the message under the password field; with no error (null) the
        // message is an empty string.
        val supportingText = when (errorState.value) {
            null -> {
                ""
            }
            LinkAccountEmailInputError.Blank -> stringResource(id = R.string.register_error_password_mandatory)
            LinkAccountEmailInputError.TooShort -> stringResource(id = R.string.register_error_min_password_length)
            LinkAccountEmailInputError.Invalid -> stringResource(id = R.string.invalid_password_error)
        }
        // Gets the caller's password state and the isError state rebuilt above, so text and error
        // flag come from the caller's state on each recomposition.
        TextInputComposeComponent(
            modifier = modifier
                .testTag(PASS_TEXT_INPUT)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            text = password,
            label = stringResource(id = R.string.AddUserPassword),
            error = supportingText,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            leadingIcon = painterResource(id = R.drawable.ic_icons_bold_lock_1),
            isError = isError,
            trailingIcon = {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // On error the icon clears the password; otherwise it toggles visibility
                            if (isError.value) {
                                // Clearing errorState as well as isError matters: isError is
                                // rebuilt from errorState on recomposition, so leaving errorState
                                // set would bring the error back.
                                password.value = ""
                                errorState.value = null
                                isError.value = false
                            } else {
                                // Only reached when there is no error, so in the error state the
                                // icon never changes visibility.
                                passwordVisible.value = !passwordVisible.value
                            }
                        },
                    painter = painterResource(
                        id = when {
                            // The error icon wins over the visibility icons; with no error, a
                            // visible password shows view_off and a masked one shows view_on.
                            isError.value -> R.drawable.icon_error_colored_m
                            passwordVisible.value -> R.drawable.view_off
                            else -> R.drawable.view_on
                        },
                    ),
                    tint = when {
                        // Unspecified leaves the drawable's own colours, so only the view_on icon
                        // (masked password, no error) is tinted with the primary colour.
                        isError.value -> Color.Unspecified
                        passwordVisible.value -> Color.Unspecified
                        else -> RETheme.colors.colorPrimary
                    },
                    contentDescription = null
                )
            },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            horizontalPadding = 0.dp
        )
        // Just forwards the click to the caller's forgot-password lambda.
        LantevexButtons.CompactFlatButton(
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            onClick = { onForgotPasswordClicked() },
            text = stringResource(id = R.string.login_user_remember_password)
        )
        // Continue does no checking here; it only calls the caller's lambda, which reads the
        // password through the shared state.
        LantevexButtons.FilledLargeButton(
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            onClick = { onContinueClicked() },
            text = stringResource(id = R.string.login_user_button)
        )

    }
}
