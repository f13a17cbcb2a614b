/*
 * Renders a password-only sign-in screen with a back arrow, a greeting, a password field, a
 * forgot-password link, a login button and a magic-link option below a divider. The caller owns
 * the password, error and loading states as MutableState and reports errors by setting errorState,
 * which picks the text under the field. A local isError flag follows errorState through a
 * LaunchedEffect. The trailing icon can also clear that flag, so the field can drop its error look
 * while errorState still holds a value. The preview composes the screen with an empty password, no
 * error and no loading.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.account.ui.components.model.SingleEntryPasswordInputError
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent
import com.zalsafen.lantevex.baseui.R as BaseUiR

/**
 * Tag set on the password field so UI tests can find it by this string.
 */
internal const val PASS_TEXT_INPUT = "PASS_TEXT_INPUT"

/**
 * The modifier parameter is applied to the password field, not to the outer Column, and
 * onBackClick defaults to doing nothing.
 */
@Suppress("LongMethod")
@Composable
internal fun SingleEntryLoginComponent(
    password: MutableState<String>,
    errorState: MutableState<SingleEntryPasswordInputError?>,
    modifier: Modifier = Modifier,
    onForgotPasswordClick: () -> Unit,
    onLoginClick: (password: String) -> Unit,
    onMagicLinkClick: () -> Unit,
    onBackClick: () -> Unit = {},
    showLoading: MutableState<Boolean>,
) {
    // Starts hidden and is only toggled by tapping the trailing icon while no error is shown.
    val isPasswordVisible = remember { mutableStateOf(false) }
    // Seeded from errorState on first composition, then kept across recompositions by remember, so
    // it needs the effect below to follow later changes.
    val isError = remember { mutableStateOf(errorState.value != null) }

    // Runs again only when errorState.value changes, for example null to TooShort sets isError to
    // true. Setting errorState to the value it already holds does not restart it, so an error
    // cleared by the icon stays cleared until errorState changes.
    LaunchedEffect(errorState.value) {
        isError.value = errorState.value != null
    }

    RETheme {
        // The loading indicator is emitted before the Column and added alongside the form rather
        // than replacing it.
        if (showLoading.value) {
            LantevexLoading()
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .size(28.dp),
                content = {
                    Icon(
                        painter = painterResource(BaseUiR.drawable.arrow_left),
                        modifier = Modifier.wrapContentSize(),
                        tint = RETheme.colors.colorOnSurface,
                        contentDescription = null,
                    )
                },
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = stringResource(BaseUiR.string.welcome_back),
                    style = RETheme.typography.title3,
                )
                // Null gives an empty label. The else branch catches every other
                // SingleEntryPasswordInputError value and shows the invalid-password text.
                // TooShort reads its string from BaseUiR, while the other cases use this module's
                // R.
                val errorText = when (errorState.value) {
                    null -> ""
                    SingleEntryPasswordInputError.Blank -> {
                        stringResource(R.string.register_error_password_mandatory)
                    }
                    SingleEntryPasswordInputError.TooShort -> {
                        stringResource(BaseUiR.string.register_error_min_password_length)
                    }
                    SingleEntryPasswordInputError.DisabledAccount -> {
                        stringResource(R.string.disabled_account_error)
                    }
                    else -> {
                        stringResource(R.string.invalid_password_error)
                    }
                }
                // Receives the caller's password holder as its input and the local isError state,
                // not errorState directly.
                TextInputComposeComponent(
                    modifier = modifier.testTag(PASS_TEXT_INPUT),
                    input = password,
                    labelError = errorText,
                    placeholder = stringResource(BaseUiR.string.AddUserPassword),
                    isError = isError,
                    leadingIcon = painterResource(R.drawable.ic_icons_bold_lock_1),
                    trailingIcon = {
                        Icon(
                            painter = painterResource(
                                when {
                                    // The order of branches matters. While isError is true, the
                                    // error icon replaces the eye icon, and a tap clears the field
                                    // instead of toggling visibility.
                                    isError.value -> R.drawable.icon_error_colored_m
                                    isPasswordVisible.value -> R.drawable.view_off
                                    else -> R.drawable.view_on
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .composed {
                                    // Clears the input when it shows an error, otherwise toggles password visibility
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            if (isError.value) {
                                                // Only the password text and the local flag are
                                                // reset. errorState is left untouched, so errorText
                                                // still reflects the caller's last error.
                                                password.value = ""
                                                isError.value = false
                                            } else {
                                                isPasswordVisible.value = !isPasswordVisible.value
                                            }
                                        },
                                    )
                                },
                            tint = when {
                                // Unspecified keeps the drawable's own colours for the error and
                                // view_off icons, and only view_on is tinted with the primary
                                // colour.
                                isError.value -> Color.Unspecified
                                isPasswordVisible.value -> Color.Unspecified
                                else -> RETheme.colors.colorPrimary
                            },
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                    ),
                    visualTransformation = if (isPasswordVisible.value) {
                        // The text is shown as typed when visible, otherwise it is masked by
                        // PasswordVisualTransformation.
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    topPadding = 0.dp,
                )
                // Tapping the underlined link only calls onForgotPasswordClick. Any navigation is
                // left to the caller.
                TextButton(
                    onClick = {
                        onForgotPasswordClick()
                    },
                    content = {
                        Text(
                            stringResource(BaseUiR.string.register_forgotyourpassword),
                            textAlign = TextAlign.Start,
                            modifier = Modifier.fillMaxWidth(),
                            color = RETheme.colors.colorPrimary,
                            style = RETheme.typography.body2.copy(
                                textDecoration = TextDecoration.Underline,
                            ),
                        )
                    },
                )
                Spacer(16.dp)
                // Sends password.value as it stands at click time. No check is made here, so the
                // caller must validate it and set errorState to show a message.
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onLoginClick(password.value)
                    },
                    text = stringResource(R.string.login_button),
                )
                Spacer(40.dp)
                // The divider label and the magic-link option sit at the bottom, and the
                // magic-link tap is passed straight through as onMagicLinkClick.
                OrDivider(dividerText = stringResource(R.string.social_login_o))
                MagicLinkComponent(onMagicLinkClick)
            }
        }
    }
}

@Composable
@PreviewLightDark
internal fun SingleEntryLoginComponentPreview() {
    RETheme {
        // The preview passes remembered states with no error and no loading, and relies on the
        // default Modifier and default back action.
        SingleEntryLoginComponent(
            password = remember { mutableStateOf("") },
            errorState = remember { mutableStateOf<SingleEntryPasswordInputError?>(null) },
            onForgotPasswordClick = {},
            onLoginClick = {},
            onMagicLinkClick = {},
            showLoading = remember { mutableStateOf(false) },
        )
    }
}
