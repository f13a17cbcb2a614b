/*
 * Shows a change-password form in Compose with two masked password fields, a show/hide or clear
 * icon on each, and a submit button. The caller owns validation: it reports a problem through
 * errorState, and a LaunchedEffect turns that into one error flag per field. The trailing icon
 * reads those flags. On a flagged field it clears the text and the flag; otherwise it toggles
 * whether the text is shown in plain form. Submitting passes the current raw texts to
 * onChangePassword, and the result comes back only as a new errorState value.
 */
package com.zalsafen.lantevex.account.changepassword.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.account.changepassword.model.ChangePasswordInputError
import com.zalsafen.lantevex.account.changepassword.model.ChangePasswordUiModel
import com.zalsafen.lantevex.account.ui.R
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

/**
 * errorState is only read here, never written. onChangePassword gets the texts exactly as typed,
 * with no trimming or comparison done in this function.
 */
@Composable
fun ChangePasswordComponent(
    errorState: State<ChangePasswordInputError?>,
    onChangePassword: (changePasswordUiModel: ChangePasswordUiModel) -> Unit
) {

    // The texts are kept with remember, so they survive recomposition but not a configuration
    // change. They start empty.
    val passwordText = remember { mutableStateOf("") }
    val passwordRepeatText = remember { mutableStateOf("") }

    // A visibility flag of true means the field shows plain text. Both start false, so the fields
    // open masked.
    val mutablePasswordState = remember { mutableStateOf(false) }
    val mutablePasswordRepeatState = remember { mutableStateOf(false) }

    // These are local copies of the error, separate from errorState. This lets the trailing icon
    // clear an error on its own without the caller changing errorState.
    val passwordFieldError: MutableState<Boolean> = remember { mutableStateOf(false) }
    val passwordRepeatFieldError: MutableState<Boolean> = remember { mutableStateOf(false) }


    // When error state changes
    LaunchedEffect(errorState.value) {
        // The effect is keyed on errorState.value, so it only reruns when the value changes.
        // InvalidLength gives true and false, PasswordsDoNotMatch gives false and true, and null
        // gives false for both. If the caller sends the same error again, the effect does not
        // rerun, so a flag the icon cleared stays cleared.
        passwordFieldError.value =
            (errorState.value.let { validation -> (validation is ChangePasswordInputError.InvalidLength) })
        passwordRepeatFieldError.value =
            (errorState.value.let { validation -> (validation is ChangePasswordInputError.PasswordsDoNotMatch) })
    }


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.change_password_description_text),
            color = LantevexTheme.colors.colorOnSurface,
            style = LantevexTheme.typography.body
        )

        // The MutableState objects themselves are passed in, so the text field can write typed
        // input straight into passwordText and read isError as it changes.
        TextInputComposeComponent(
            input = passwordText,
            labelError = stringResource(id = R.string.remember_password_invalid_field),
            label = stringResource(id = com.zalsafen.lantevex.baseui.R.string.AddUserPassword),
            isError = passwordFieldError,
            leadingIcon = painterResource(id = R.drawable.ic_icons_bold_lock_1),
            trailingIcon = {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        // Clickable without ripple indication
                        .composed {
                            // Inside composed, remember gives each icon its own interaction
                            // source. Passing indication = null stops a ripple from drawing.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // While the field is flagged, a tap empties the field and drops
                                // the error instead of revealing the text. A second tap then
                                // toggles visibility.
                                if (passwordFieldError.value) {
                                    passwordText.value = ""
                                    passwordFieldError.value = false
                                } else {
                                    mutablePasswordState.value = !mutablePasswordState.value
                                }
                            }
                        },
                    painter = painterResource(
                        id = when {
                            // The error icon takes priority over the visibility icons. For
                            // example, with an error and visible text it still shows
                            // icon_error_colored_m.
                            passwordFieldError.value -> {
                                R.drawable.icon_error_colored_m
                            }

                            mutablePasswordState.value -> {
                                R.drawable.view_off
                            }

                            else -> {
                                R.drawable.view_on
                            }
                        }
                    ),
                    contentDescription = null,
                    tint = when {
                        // Unspecified keeps the drawable's own colours, so only the view_on icon
                        // is tinted with colorPrimary.
                        passwordFieldError.value -> Color.Unspecified
                        mutablePasswordState.value -> Color.Unspecified
                        else -> LantevexTheme.colors.colorPrimary
                    }
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            visualTransformation = if (mutablePasswordState.value) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
        )

        // The repeat field mirrors the first one but has its own text, visibility and error state,
        // so each field toggles and clears on its own.
        TextInputComposeComponent(
            input = passwordRepeatText,
            labelError = stringResource(id = R.string.remember_password_repeat_pwd_invalid_field),
            label = stringResource(id = R.string.repeat_password_field),
            isError = passwordRepeatFieldError,
            leadingIcon = painterResource(id = R.drawable.ic_icons_bold_lock_1),
            trailingIcon = {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        // Clickable without ripple indication
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // This works like the first field: clear on error, otherwise
                                // toggle visibility for this field only.
                                if (passwordRepeatFieldError.value) {
                                    passwordRepeatText.value = ""
                                    passwordRepeatFieldError.value = false
                                } else {
                                    mutablePasswordRepeatState.value =
                                        !mutablePasswordRepeatState.value
                                }
                            }
                        },
                    painter = painterResource(
                        id = when {
                            // The icon here has the same priority order as the first field: error,
                            // then hidden, then visible.
                            passwordRepeatFieldError.value -> {
                                R.drawable.icon_error_colored_m
                            }

                            mutablePasswordRepeatState.value -> {
                                R.drawable.view_off
                            }

                            else -> {
                                R.drawable.view_on
                            }
                        }
                    ),
                    contentDescription = null,
                    tint = when {
                        passwordRepeatFieldError.value -> Color.Unspecified
                        mutablePasswordRepeatState.value -> Color.Unspecified
                        else -> LantevexTheme.colors.colorPrimary
                    }
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            visualTransformation = if (mutablePasswordRepeatState.value) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The click lambda is cached until onChangePassword changes. It still sends the latest
        // text because it reads each .value at click time rather than capturing the strings.
        LantevexButtons.FilledLargeButton(
            onClick = remember(onChangePassword) {
                {
                    // Both strings go out unchecked, even if they are empty. Any length or match
                    // error reaches this form only when the caller updates errorState.
                    onChangePassword(
                        ChangePasswordUiModel(
                            password = passwordText.value,
                            repeatPassword = passwordRepeatText.value
                        )
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.change_password_create_new)
        )
    }
}
