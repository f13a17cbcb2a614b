/*
 * Shows a password field, a requirements checklist while the field has focus, and a button that
 * hands the current text to the caller. The caller owns errorState. Setting it to a non-null value
 * rebuilds the checklist and marks the field as in error. Any change to the password sets it back
 * to null. The trailing icon toggles masking, or in the error state clears the text. All other
 * state is local and remembered across recompositions.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.fenlelia.realestate.ui.extensions.spacerItem
import com.zalsafen.lantevex.base.ui.compose.view.components.fields.TextInputComposeComponent

@Composable
fun ChangePasswordComponent(
    modifier: Modifier = Modifier,
    errorState: MutableState<ChangePasswordInputError?>,
    onChangePassword: (newPassword: String) -> Unit
) {
    // Passed to the input and to PasswordRequirements as the MutableState itself, so both work
    // from the same value.
    val password = remember {
        mutableStateOf("")
    }

    val isPasswordVisible = remember {
        mutableStateOf(false)
    }

    // A local copy of whether errorState is set, kept separate so the trailing icon can clear it
    // without writing to the caller's state.
    val isPasswordError = remember {
        mutableStateOf(false)
    }

    // Attached to the input only. Nothing here calls requestFocus, so focus comes from the user
    // tapping the field.
    val requester = remember {
        FocusRequester()
    }

    val isPasswordFocused = remember {
        mutableStateOf(false)
    }

    // This list is remembered, so its contents survive recomposition. The effect below empties
    // it and checkPasswordRequirements refills it; PasswordRequirements receives it.
    val requirements = remember { arrayListOf<ItemPasswordRequirement>() }

    val listState = rememberLazyListState()

    // Keyed on errorState.value, so this reruns when the caller's error changes, not on each
    // keystroke. The checklist therefore reflects the password as it was at that moment. For
    // example, an error set after a submit refills the list and turns isPasswordError on. A later
    // reset to null reruns this block and turns it off.
    LaunchedEffect(errorState.value) {
        requirements.clear()
        checkPasswordRequirements(
            password = password.value,
            acceptedRequirementsList = requirements
        )
        isPasswordError.value = errorState.value != null
    }

    // This effect also runs on first composition with the empty password. So an error passed in at
    // entry is cleared at once.
    LaunchedEffect(password.value) {
        errorState.value = null
    }

    // The box has a fixed 600dp height. The caller's modifier goes to the LazyColumn inside it,
    // not to the box.
    Box(
        modifier = Modifier.height(600.dp),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            state = listState
        ) {
            item {
                val errorText = stringResource(id = R.string.requirements_invalid_password_error)
                val hintText = stringResource(id = com.zalsafen.lantevex.baseui.R.string.AddUserPassword)
                val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)

                val painter = painterResource(id = R.drawable.ic_icons_bold_lock_1)

                val visualTransformation =
                    if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation()

                TextInputComposeComponent(
                    modifier = Modifier
                        .focusRequester(requester)
                        .onFocusChanged { focusState ->
                            isPasswordFocused.value = focusState.isFocused
                        },
                    input = password,
                    labelError = errorText,
                    placeholder = hintText,
                    isError = isPasswordError,
                    leadingIcon = painter,
                    trailingIcon = {
                        val icon =
                            painterResource(
                                id = when {
                                    // The error state takes precedence, so the error icon replaces
                                    // the visibility toggle until it is cleared.
                                    isPasswordError.value -> R.drawable.icon_error_colored_m
                                    else -> if (isPasswordVisible.value) R.drawable.view_off else R.drawable.view_on
                                }
                            )

                        val color = when {
                            // Color.Unspecified leaves the drawable's own colors. The primary tint
                            // is used only while the text is masked.
                            isPasswordError.value -> Color.Unspecified

                            else ->
                                if (isPasswordVisible.value) Color.Unspecified else RETheme.colors.colorPrimary
                        }
                        Icon(
                            painter = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .noRippleClickable {
                                    // Tapping in the error state empties the password. That change
                                    // fires the effect at 81, which nulls errorState. That in turn
                                    // reruns the effect at 72, which rebuilds the checklist for
                                    // the empty text.
                                    when {
                                        isPasswordError.value -> {
                                            password.value = ""
                                            isPasswordError.value = false
                                        }

                                        else -> isPasswordVisible.value = !isPasswordVisible.value
                                    }
                                },
                            tint = color
                        )
                    },
                    keyboardOptions = keyboardOptions,
                    visualTransformation = visualTransformation
                )

                // The checklist and its spacer appear only while the input reports focus through
                // onFocusChanged.
                if (isPasswordFocused.value) {
                    Spacer(size = 16.dp)

                    PasswordRequirements(password, isPasswordError, requirements)
                }

                Spacer(size = 8.dp)

                // The click sends the raw text without checking the requirements first.
                LantevexButtons.FilledLargeButton(
                    modifier = modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.change_password_create_new),
                    onClick = {
                        onChangePassword(password.value)
                    }
                )
            }

            // Adds a trailing list item from the shared extension after the form.
            spacerItem()
        }
    }
}

/**
 * A preview with a fresh, null error state and a no-op callback.
 */
@Composable
@Preview
fun ChangePasswordComponentPreview() {
    RETheme {
        ChangePasswordComponent(
            errorState = mutableStateOf(null),
            onChangePassword = { }
        )
    }
}
