/*
 * Renders a post-registration screen with a success hint, an illustration, a title and body, a
 * password field and a button that passes the typed password to the caller. The password text and
 * its visibility flag are remembered state local to this composable. The error flag is a
 * MutableState owned by the caller, so both the caller and the field's trailing icon can read and
 * clear it. The trailing icon either resets an errored field or toggles masking, and the button
 * reads the password only when it is clicked.
 */
package com.zalsafen.lantevex.contact.view.installed.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexHint
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

@Composable
fun LoginAfterContactRegister(
    onCreatePasswordClicked: (password: String) -> Unit,
    @DrawableRes image: Int,
    title: String,
    body: String,
    isPasswordError: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    // Passed whole into TextInputComposeComponent as its field value. Plain remember keeps it
    // across recompositions but not across configuration changes.
    val password = remember { mutableStateOf("") }
    // True shows the password as plain text. Only the trailing icon flips it, and only while there
    // is no error.
    var changeVisibilityKey by remember { mutableStateOf(false) }

    // The first sentence is bold and the second is appended unstyled right after it. The string is
    // rebuilt on each recomposition because it is not remembered.
    val successMessage = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringResource(com.zalsafen.lantevex.contact.view.installed.R.string.login_after_contact_success_hint_message_sent))
        }
        append(stringResource(com.zalsafen.lantevex.contact.view.installed.R.string.login_after_contact_success_hint_remember))
    }

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LantevexHint.Success(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp),
            text = successMessage
        )

        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(bottom = 24.dp)
        )

        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            color = LantevexTheme.colors.colorOnSurface,
            style = LantevexTheme.typography.subhead,
        )

        Text(
            text = body,
            modifier = Modifier.padding(bottom = 16.dp),
            color = LantevexTheme.colors.colorOnSurface,
            style = LantevexTheme.typography.body,
        )

        TextInputComposeComponent(
            modifier = Modifier.testTag("PASSWORD_TEXT_INPUT"),
            fieldValue = password,
            errorMessage = stringResource(R.string.remember_password_invalid_field),
            label = stringResource(id = com.zalsafen.lantevex.baseui.R.string.AddUserPassword),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
            ),
            visualTransformation = if (changeVisibilityKey) {
                VisualTransformation.None
            } else {
                // The masked state is the default, because the visibility flag starts false.
                PasswordVisualTransformation()
            },
            hasError = isPasswordError,
            leadingIcon = painterResource(id = R.drawable.ic_icons_bold_lock_1),
            trailingIcon = {
                Icon(
                    painter = painterResource(
                        id = if (isPasswordError.value) {
                            // An error takes priority over the visibility flag when picking the
                            // icon, and the matching Unspecified tint keeps the drawable's own
                            // colours.
                            R.drawable.icon_error_colored_m
                        } else if (changeVisibilityKey) {
                            // view_off is shown while the text is visible and view_on while it is
                            // masked.
                            R.drawable.view_off
                        } else {
                            R.drawable.view_on
                        }
                    ),
                    contentDescription = null,
                    tint = if (isPasswordError.value) {
                        Color.Unspecified
                    } else if (changeVisibilityKey) {
                        Color.Unspecified
                    } else {
                        // Only the masked, error-free state is tinted with the primary colour.
                        LantevexTheme.colors.colorPrimary
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .composed {
                            // Clickable without ripple indication
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Uses the same priority as the icon choice. With an error, a tap
                                // empties the text and clears the error but leaves visibility
                                // alone. For example, error plus visible text becomes empty text
                                // with no error, still visible, and the icon switches to view_off.
                                if (isPasswordError.value) {
                                    password.value = ""
                                    isPasswordError.value = false
                                } else {
                                    changeVisibilityKey = !changeVisibilityKey
                                }
                            }
                        },
                )
            },
        )

        // Weight 1f pushes the button toward the bottom of the Column, provided the modifier gives
        // the Column a bounded height.
        Spacer(modifier = Modifier.weight(1f))

        // The lambda is remembered and keyed on the callback, so it is rebuilt only when the
        // callback changes. It reads password.value at click time, so the latest text is sent,
        // including an empty string, with no check here.
        LantevexButtons.FilledLargeButton(
            text = stringResource(com.zalsafen.lantevex.contact.view.installed.R.string.create_password_button),
            onButtonClicked = remember(onCreatePasswordClicked) {
                { onCreatePasswordClicked(password.value) }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .testTag("CREATE_PASSWORD_BUTTON"),
        )

        // A Spacer with no size plus 16dp padding on every side is 32dp tall, leaving space below
        // the button.
        Spacer(modifier = Modifier.padding(16.dp))
    }
}
