/*
 * Renders a password login form: a password field whose hint and trailing icon follow an error
 * state held by the caller, a forgot-password link, a login button, an "or" divider and a
 * magic-link entry. The caller owns both the password text and the error state, and the login
 * button hands the current text to onLoginClick. A local isError flag mirrors the caller's error,
 * so the trailing icon can clear the input and drop the error look without writing to errorState.
 * OrDivider draws two equal-width lines around a short label.
 */
package com.zalsafen.lantevex.account.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

@Composable
fun SingleEntryLoginComponent(
    password: MutableState<String>,
    errorState: MutableState<SingleEntryPasswordInputError?>,
    modifier: Modifier = Modifier,
    onForgotPasswordClick: () -> Unit,
    onLoginClick: (String) -> Unit,
    onMagicLinkClick: () -> Unit
) {
    // Starts false, so the field is masked until the eye icon is tapped; remember keeps the choice
    // across recompositions.
    val isPasswordVisible = remember { mutableStateOf(false) }
    // Seeded from the caller's error so the very first frame already shows the error look.
    val isError = remember { mutableStateOf(errorState.value != null) }

    // Keyed on the error value, so each change made by the caller re-syncs the local flag and
    // overrides a clear done through the trailing icon.
    LaunchedEffect(errorState.value) {
        isError.value = errorState.value != null
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no error the hint is empty; otherwise it is the message for the matching case.
        // TooShort reads its text from the base UI resources rather than this module's.
        val hint =
            when (errorState.value) {
                null -> ""
                SingleEntryPasswordInputError.Blank ->
                    stringResource(R.string.register_error_password_mandatory)

                SingleEntryPasswordInputError.DisabledAccount ->
                    stringResource(R.string.disabled_account_error)

                SingleEntryPasswordInputError.Invalid ->
                    stringResource(R.string.invalid_password_error)

                SingleEntryPasswordInputError.TooShort ->
                    stringResource(com.zalsafen.lantevex.baseui.R.string.register_error_min_password_length)

                else ->
                    stringResource(R.string.invalid_password_error)
            }

        // The field receives the isError state object itself, so it and the trailing icon read and
        // write the same flag.
        TextInputComposeComponent(
            modifier = modifier.testTag("PASS_TEXT_INPUT"),
            input = password,
            labelError = hint,
            placeholder = stringResource(id = com.zalsafen.lantevex.baseui.R.string.AddUserPassword),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            leadingIcon = painterResource(id = com.zalsafen.lantevex.account.ui.R.drawable.ic_icons_bold_lock_1),
            visualTransformation =
                if (isPasswordVisible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
            isError = isError,
            trailingIcon = {
                Icon(
                    painter =
                        painterResource(
                            id =
                                when {
                                    // Order matters: the error icon wins over both visibility
                                    // icons, so while isError is true the icon acts as a clear
                                    // button rather than a show or hide toggle.
                                    isError.value -> R.drawable.icon_error_colored_m
                                    isPasswordVisible.value -> R.drawable.view_off
                                    else -> R.drawable.view_on
                                }
                        ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(24.dp)
                            .composed {
                                // Click without ripple: clears the input on error, otherwise toggles visibility
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        if (isError.value) {
                                            // Clearing both the text and the local flag returns
                                            // the field to its normal look; errorState is left
                                            // untouched, so the hint text still follows it.
                                            password.value = ""
                                            isError.value = false
                                        } else {
                                            // Only reached when there is no error, so tapping the
                                            // icon in the error look never reveals the password.
                                            isPasswordVisible.value = !isPasswordVisible.value
                                        }
                                    }
                                )
                            },
                    tint = when {
                        // Unspecified keeps the drawable's own colours for the error and
                        // visible-password icons; only the masked-state icon is tinted with the
                        // primary colour.
                        isError.value -> Color.Unspecified
                        isPasswordVisible.value -> Color.Unspecified
                        else -> RETheme.colors.colorPrimary
                    }
                )
            },
        )

        TextButton(
            onClick = onForgotPasswordClick
        ) {
            Text(
                text = stringResource(R.string.forgot_my_password),
                style = RETheme.typography.body1Bold,
                color = RETheme.colors.colorSecondary
            )
        }

        Spacer(16.dp)

        // Sends the text as it is at click time, with no blank or length check here; any error
        // shown comes back through errorState from the caller.
        LantevexButtons.FilledLargeButton(
            text = stringResource(R.string.login_button),
            onClick = { onLoginClick(password.value) },
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(40.dp)

        val dividerText = stringResource(R.string.social_login_o)
        OrDivider(dividerText)

        MagicLinkComponent(onMagicLinkClick)
    }
}

/**
 * The two side boxes both have weight 1, so they split the width left after the padded label
 * equally. For example, a 360dp row with a 40dp label and 32dp of padding leaves 144dp for each
 * line.
 */
@Composable
fun OrDivider(dividerText: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A 1dp-high box centred vertically draws the rule line; the row's Top alignment is
        // overridden here so the line sits mid-height beside the text.
        Box(
            modifier = Modifier
                .height(1.dp)
                .weight(weight = 1f)
                .align(Alignment.CenterVertically)
                .background(RETheme.colors.colorOnSurfaceDim5)
        )

        Text(
            text = dividerText,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = RETheme.typography.body
        )

        Box(
            modifier = Modifier
                .height(1.dp)
                .weight(weight = 1f)
                .align(Alignment.CenterVertically)
                .background(RETheme.colors.colorOnSurfaceDim5)
        )
    }
}
