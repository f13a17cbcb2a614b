/*
 * Shows a form where the user confirms an already known email by typing a password, with
 * forgot-password and continue actions. The caller owns the email, the password state and the
 * error state, and the screen writes typed text straight into that password state. The error state
 * drives the password field's message and its trailing icon through a local flag built from it.
 * The screen does no validation itself; both buttons only invoke the given callbacks.
 */
package com.fenlelia.lantevex.account.presentation.screen

import android.annotation.SuppressLint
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.fenlelia.lantevex.account.presentation.installed.R
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * Test tag set on the password field so UI tests can locate it.
 */
const val PASS_TEXT_INPUT = "PASS_TEXT_INPUT"

/**
 * Suppresses the lint warning raised by the mutableStateOf call below that is not wrapped in
 * remember.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun LinkAccountsScreen(
    modifier: Modifier = Modifier,
    errorState: MutableState<LinkAccountEmailInputError?>,
    onForgotPasswordClicked: () -> Unit,
    onContinueClicked: () -> Unit,
    email: String,
    password: MutableState<String>,
) {
    // Remembered so the show/hide choice survives recomposition; the password starts masked.
    var passwordVisibility by remember { mutableStateOf(false) }
    // Rebuilt on every recomposition from the current error state
    val isError = mutableStateOf(errorState.value != null)

    // The caller's modifier is reused on the column and on every child, so anything it carries,
    // such as a fixed size, applies at each level as well.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.login_title),
            modifier = modifier.padding(bottom = 8.dp),
            style = LantevexTheme.typography.title3,
        )
        Text(
            text = stringResource(R.string.link_accounts_subtitle),
            modifier = modifier.padding(bottom = 8.dp),
            style = LantevexTheme.typography.body,
        )
        // Read-only display of the given email: input is ignored and the field is disabled.
        OutlinedTextField(
            value = email,
            onValueChange = {},
            enabled = false,
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            label = { Text(text = stringResource(id = BaseUiR.string.AddUserEmail)) },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_icons_bold_mail),
                    contentDescription = null,
                )
            },
        )

        // Null maps to an empty string, which goes with isError false, so no message shows when
        // there is no error.
        val errorMessage = when (errorState.value) {
            LinkAccountEmailInputError.Blank ->
                stringResource(id = R.string.register_error_password_mandatory)

            LinkAccountEmailInputError.TooShort ->
                stringResource(id = BaseUiR.string.register_error_min_password_length)

            LinkAccountEmailInputError.Invalid ->
                stringResource(id = R.string.invalid_password_error)

            null -> ""
        }
        // The password MutableState is passed as is, so edits in the component update the caller's
        // state directly.
        TextInputComposeComponent(
            modifier = modifier
                .testTag(PASS_TEXT_INPUT)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            value = password,
            errorMessage = errorMessage,
            placeholder = stringResource(id = BaseUiR.string.AddUserPassword),
            isError = isError,
            mainInputDrawable = painterResource(id = R.drawable.ic_icons_bold_lock_1),
            option1Icon = {
                val icon = when {
                    // The error icon wins over the visibility icons; with an error and a visible
                    // password the error icon is still shown.
                    isError.value -> R.drawable.icon_error_colored_m
                    passwordVisibility -> R.drawable.view_off
                    else -> R.drawable.view_on
                }

                val tint = when {
                    // Unspecified keeps the drawable's own colors; only the view_on icon is tinted
                    // with the primary color.
                    isError.value -> Color.Unspecified
                    passwordVisibility -> Color.Unspecified
                    else -> LantevexTheme.colors.colorPrimary
                }

                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = tint,
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable {
                            // On error the icon clears the password, otherwise it toggles visibility
                            if (isError.value) {
                                // Only the password and the local flag are reset; errorState is
                                // left unchanged, so the next full recomposition derives the flag
                                // from it again.
                                password.value = ""
                                // Setting this back makes the icon lambda show the visibility
                                // toggle instead of the error icon.
                                isError.value = false
                            } else {
                                // Toggling this flips both the icon choice and the visual
                                // transformation below.
                                passwordVisibility = !passwordVisibility
                            }
                        },
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = if (passwordVisibility) {
                // Shows the typed characters as they are.
                VisualTransformation.None
            } else {
                // Masks every character while visibility is off.
                PasswordVisualTransformation()
            },
            iconSpacing = 0.dp,
        )

        // Forwards the click only; the password is not checked here.
        LantevexButtons.CompactFlatButton(
            onClick = { onForgotPasswordClicked() },
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.login_user_remember_password)
        )

        // Fires even while errorState is non-null or the password is blank, since the screen
        // applies no check before calling onContinueClicked.
        LantevexButtons.FilledLargeButton(
            onClick = { onContinueClicked() },
            modifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.login_user_button)
        )
    }
}
