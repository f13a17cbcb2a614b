/*
 * Renders a scrollable screen that confirms a contact message was sent and then offers a sign-in
 * form, built from a banner slot, a success box, email and password fields, a forgotten-password
 * link, social login options and a login button. The two field texts live in remembered state
 * created here and passed down to EmailField and PasswordField, which edit them in place.
 * Validation errors come from the caller through emailError and passwordError. The screen only
 * reports user actions: each button hands the current field values, or nothing, to a
 * caller-supplied callback.
 */
package com.zalsafen.lantevex.contact.view.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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

import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R as AccountR
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.contact.ui.R

/**
 * The email field starts with the email argument. Because its state is remembered without a key, a
 * later change to that argument does not replace text already held.
 */
@Composable
fun ContactSuccessWithLoginScreen(
    email: String,
    boldShortMessage: Boolean,
    bannerContent: @Composable () -> Unit,
    emailError: EmailInputError? = null,
    passwordError: PasswordInputError? = null,
    onForgotPassword: (String) -> Unit,
    onDoLogin: (String, String) -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
) {
    val inputEmail = remember { mutableStateOf(email) }
    val inputPassword = remember { mutableStateOf("") }
    // The list is rebuilt on every composition: Google is added first, then Facebook. That order
    // is the order passed to LantevexSocialLoginButtonsComposeContent.
    val socialLoginButtons = mutableListOf<SocialLoginOption>()
    socialLoginButtons.add(
        SocialLoginOption.Google(
            onClick = { onSignInWithGooglePressed() }
        )
    )
    socialLoginButtons.add(
        SocialLoginOption.Facebook(
            onClick = { onSignInWithFacebookPressed() }
        )
    )
    // The screen scrolls as one column, so the form stays reachable on short screens or when the
    // keyboard is open.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        bannerContent()

        val mainSuccessMessageShort = stringResource(id = R.string.send_message_success_body_short)
        // The short text is removed from the full text so the two can be joined without repeating
        // it. For example, a full text "Sent. We will reply soon." with a short text "Sent."
        // leaves " We will reply soon.". If the short text does not occur in the full text, the
        // full text is used unchanged.
        val mainSuccessMessageComplete =
            stringResource(id = R.string.send_message_success_body)
                .replace(oldValue = mainSuccessMessageShort, newValue = "")

        // When boldShortMessage is true, the output is the bold short part followed by the
        // remainder in normal weight. When it is false, only the short part is shown and the
        // remainder is dropped.
        val mainSuccessMessageText = buildAnnotatedString {
            if (boldShortMessage) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(text = mainSuccessMessageShort)
                }
                append(text = mainSuccessMessageComplete)
            } else {
                append(text = mainSuccessMessageShort)
            }
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(16.dp))
                .background(color = RETheme.colors.colorSuccessContainer)
                .padding(16.dp),
            text = mainSuccessMessageText,
            color = RETheme.colors.colorOnSuccessContainer,
            style = RETheme.typography.small
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(id = R.string.login_after_contact_we_miss_you),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.login_after_contact_enjoy_experience),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(modifier = Modifier.height(16.dp))

        EmailField(
            inputState = inputEmail,
            emailError = emailError
        )

        Spacer(modifier = Modifier.height(16.dp))

        PasswordField(
            inputState = inputPassword,
            passwordError = passwordError
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Passes the email currently typed, not the original email argument, so a correction the
        // user made carries over to the forgotten-password flow.
        TextButton(onClick = { onForgotPassword(inputEmail.value) }) {
            Text(text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.forgotten_password_title))
        }

        Spacer(modifier = Modifier.height(24.dp))

        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = socialLoginButtons,
            orDividerText = stringResource(id = AccountR.string.social_login_o),
            showDivider = true
        )

        // Sends the current email and password as typed. No check happens here; any error must
        // come back through emailError or passwordError on a later composition.
        LantevexButtons.FilledLargeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.login_after_contact_access_log_in),
            onClick = { onDoLogin(inputEmail.value, inputPassword.value) }
        )
    }
}

/**
 * Maps the caller's email error to label text and an error flag. It shows a tappable error icon
 * only for a badly formatted address.
 */
@Composable
fun EmailField(
    inputState: MutableState<String>,
    emailError: EmailInputError?
) {
    // Not remembered: recreated from the current error on every composition
    val showError = mutableStateOf(emailError != null)
    // A null error gives an empty label, and the error flag is false in that case.
    val errorText = when (emailError) {
        EmailInputError.Blank -> stringResource(id = R.string.register_error_mail_mandatory)
        EmailInputError.BadFormatted -> stringResource(id = R.string.register_error_mail_format)
        null -> ""
    }
    // The same MutableState is shared with the parent, so typing here updates the value read by
    // the login and forgotten-password callbacks.
    TextInputComposeComponent(
        input = inputState,
        labelError = errorText,
        label = stringResource(id = R.string.login_user_email),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        leadingIcon = painterResource(id = R.drawable.ic_icons_bold_small),
        trailingIcon = if (emailError == EmailInputError.BadFormatted) {
            {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .composed {
                            // The modifier is wrapped in composed so remember can be called for
                            // the interaction source. Setting indication to null means the tap
                            // shows no visual feedback.
                            clickable(
                                onClick = {
                                    inputState.value = ""
                                    showError.value = false
                                },
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            )
                        },
                    painter = painterResource(id = R.drawable.icon_error_colored_m),
                    contentDescription = stringResource(id = R.string.login_user_email),
                )
            }
        } else {
            // With no error, or with a Blank error, the field has no trailing icon.
            null
        },
        isError = showError,
    )
}

/**
 * Uses one trailing icon for two jobs. While an error is shown, tapping it clears the input.
 * Otherwise tapping it toggles whether the password is visible.
 */
@Composable
fun PasswordField(
    inputState: MutableState<String>,
    passwordError: PasswordInputError?
) {
    // Remembered so the visibility choice survives recomposition.
    val showPasswordState = remember { mutableStateOf(false) }
    // Remembered per error value: recreated only when the error changes
    val showError = remember(passwordError) { mutableStateOf(passwordError != null) }
    // TooShort takes its text from the baseui resources. The other messages come from this
    // module's resources.
    val errorText = when (passwordError) {
        PasswordInputError.Blank -> stringResource(id = R.string.register_error_password_mandatory)
        PasswordInputError.TooShort -> stringResource(id = com.zalsafen.lantevex.baseui.R.string.register_error_min_password_length)
        PasswordInputError.Invalid -> stringResource(id = R.string.invalid_password_error)
        null -> ""
    }
    TextInputComposeComponent(
        input = inputState,
        labelError = errorText,
        label = stringResource(id = com.zalsafen.lantevex.baseui.R.string.AddUserPassword),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        leadingIcon = painterResource(id = R.drawable.ic_icons_bold_lock_1),
        trailingIcon = {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .composed {
                        // The error check comes first, so a tap while an error is shown never
                        // changes visibility. Only a later tap, after the error is hidden, toggles
                        // it.
                        clickable(
                            onClick = {
                                if (showError.value) {
                                    inputState.value = ""
                                    // Once hidden, the error stays hidden until passwordError
                                    // changes, because showError is keyed on that value.
                                    showError.value = false
                                } else {
                                    showPasswordState.value = !showPasswordState.value
                                }
                            },
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        )
                    },
                painter = painterResource(
                    id =
                        when {
                            // The error icon wins over the visibility icons. The remaining
                            // branches show view_off when the password is visible and view_on when
                            // it is masked.
                            showError.value -> {
                                R.drawable.icon_error_colored_m
                            }

                            showPasswordState.value -> {
                                R.drawable.view_off
                            }

                            else -> {
                                R.drawable.view_on
                            }
                        }
                ),
                contentDescription = null,
                tint = when {
                    // The error icon and the view_off icon keep their own colours. Only view_on is
                    // tinted with the primary colour.
                    showError.value -> {
                        Color.Unspecified
                    }

                    showPasswordState.value -> {
                        Color.Unspecified
                    }

                    else -> {
                        RETheme.colors.colorPrimary
                    }
                }
            )
        },
        visualTransformation = if (showPasswordState.value) {
            // The same visibility flag that picks the icon also decides masking, so the icon and
            // the text display always stay in step.
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        isError = showError,
    )
}
