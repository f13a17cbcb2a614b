/*
 * Builds a password-change form that collects the old and new passwords, shows an error for each
 * field and passes both strings to the caller on save. The caller owns the two error holders. The
 * component reads them to set its local error flags and pick messages, and clears them as the user
 * types. It also sets both to Empty itself when either field is blank at save time. A requirements
 * checklist for the new password is shown or hidden whenever that field's focus changes.
 */
package com.fenlelia.lantevex.profile.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement
import com.fenlelia.lantevex.account.ui.components.PasswordRequirements
import com.fenlelia.lantevex.account.ui.components.checkPasswordRequirements
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.profile.ui.models.UpdatePasswordInputError
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.TextFieldOutlinedWithIconComposeComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.ui.components.R

/**
 * Any non-null value the caller writes into either error state turns on that field's error icon
 * and message on the next recomposition. The caller receives the old and new password, in that
 * order, through onSaveChanges.
 */
@Composable
fun UpdatePasswordComponent(
    oldPasswordErrorState: MutableState<UpdatePasswordInputError?>,
    newPasswordErrorState: MutableState<UpdatePasswordInputError?>,
    onSaveChanges: (String, String) -> Unit,
    onForgotPasswordClick: () -> Unit
) {
    val oldPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val isOldPasswordVisible = remember { mutableStateOf(false) }
    // Kept apart from oldPasswordErrorState so the error icon's click can drop the red state
    // locally without writing to the caller's state.
    val isOldPasswordError = remember { mutableStateOf(false) }
    val isNewPasswordVisible = remember { mutableStateOf(false) }
    val isNewPasswordError = remember { mutableStateOf(false) }
    val showPasswordRequirements = remember { mutableStateOf(false) }
    // A plain list, not observable state, so filling it does not by itself cause recomposition. It
    // is cleared and refilled by checkPasswordRequirements, and the same instance is handed to
    // PasswordRequirements.
    val extraCompleteList = remember { arrayListOf<ItemPasswordRequirement>() }
    val focusRequester = remember { FocusRequester() }

    // Mirrors the caller's error state into the local flag, so any error type, including Empty,
    // marks the field as invalid.
    LaunchedEffect(oldPasswordErrorState.value) {
        isOldPasswordError.value = oldPasswordErrorState.value != null
    }

    // Runs on first composition and on every change to the old password. It clears any error
    // except WrongPassword, so for example an Empty error set on save disappears as soon as the
    // user types one character.
    LaunchedEffect(oldPassword.value) {
        if (oldPasswordErrorState.value != UpdatePasswordInputError.WrongPassword) {
            oldPasswordErrorState.value = null
        }
    }

    // The checklist is rebuilt only when the new-password error changes, not on each keystroke.
    // After a save that reports NewPasswordInvalid, it therefore reflects the password as it was
    // at that moment.
    LaunchedEffect(newPasswordErrorState.value) {
        extraCompleteList.clear()
        checkPasswordRequirements(newPassword.value, extraCompleteList)
        isNewPasswordError.value = newPasswordErrorState.value != null
    }

    // Unlike the old-password field, every edit here clears the error, including
    // NewPasswordInvalid and Repeated. The change of key then re-runs the effect above.
    LaunchedEffect(newPassword.value) {
        newPasswordErrorState.value = null
    }

    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
    ) {
        item {
            TextFieldOutlinedWithIconComposeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                text = oldPassword,
                showError = isOldPasswordError,
                label = stringResource(id = R.string.old_pwd_placeholder),
                trailingIconRes = if (isOldPasswordError.value)
                    R.drawable.icon_error_colored_m
                else if (isOldPasswordVisible.value) R.drawable.view_off
                else R.drawable.view_on,
                onTrailingIconClick = {
                    if (isOldPasswordError.value) {
                        // Emptying the text also re-runs the effect keyed on oldPassword, which
                        // nulls the caller's error unless it is WrongPassword.
                        oldPassword.value = ""
                        isOldPasswordError.value = false
                    } else {
                        // The same flag also chooses the icon shown, so a field that shows its
                        // text offers the view_off icon.
                        isOldPasswordVisible.value = !isOldPasswordVisible.value
                    }
                },
                supportingContent = {
                    Text(
                        text = stringResource(
                            id = if (oldPasswordErrorState.value == UpdatePasswordInputError.WrongPassword) {
                                R.string.error_old_pwd
                            } else {
                                R.string.error_mandatory_pwd
                            }
                        ),
                        color = RETheme.colors.colorError,
                        style = RETheme.typography.smallExtraSubhead
                    )
                },
                keyboardType = KeyboardType.Password,
                visualTransformation = if (isOldPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            )
        }

        item {
            Text(
                text = stringResource(R.string.forgot_password),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clickable {
                        // The component does nothing itself beyond the click; navigation is left
                        // to the caller.
                        onForgotPasswordClick()
                    },
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link1
            )
        }

        item {
            TextFieldOutlinedWithIconComposeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Evaluated only when focus changes. If the error becomes
                        // NewPasswordInvalid while focus stays the same, the checklist visibility
                        // is not recomputed until focus next moves.
                        showPasswordRequirements.value = it.isFocused || newPasswordErrorState.value == UpdatePasswordInputError.NewPasswordInvalid
                    },
                text = newPassword,
                showError = isNewPasswordError,
                label = stringResource(id = R.string.new_pwd_placeholder),
                trailingIconRes = if (isNewPasswordError.value)
                    R.drawable.icon_error_colored_m
                else if (isNewPasswordVisible.value) R.drawable.view_off
                else R.drawable.view_on,
                onTrailingIconClick = {
                    if (isNewPasswordError.value) {
                        // Clears the text but leaves newPasswordErrorState as it is. The effect
                        // keyed on newPassword then nulls it once the text has changed.
                        newPassword.value = ""
                        isNewPasswordError.value = false
                    } else {
                        isNewPasswordVisible.value = !isNewPasswordVisible.value
                    }
                },
                supportingContent = {
                    newPasswordErrorState.value?.let { errorState ->
                        Text(
                            text = stringResource(
                                id = when (errorState) {
                                    // Each error value maps to one message: NewPasswordInvalid
                                    // gives the requirements error, Repeated the same-as-old
                                    // error, and anything else the mandatory text.
                                    UpdatePasswordInputError.NewPasswordInvalid -> {
                                        R.string.requirements_invalid_password_error
                                    }

                                    UpdatePasswordInputError.Repeated -> {
                                        R.string.requirements_password_same_old_password_error
                                    }

                                    else -> R.string.error_mandatory_pwd
                                }
                            ),
                            color = RETheme.colors.colorError,
                            style = RETheme.typography.smallExtraSubhead
                        )
                    }
                },
                keyboardType = KeyboardType.Password,
                visualTransformation = if (isNewPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            )
        }

        item {
            // Placed in the same item as the button, so showing the checklist pushes the button
            // down.
            if (showPasswordRequirements.value) {
                Spacer(size = 16.dp)
                PasswordRequirements(
                    password = newPassword,
                    isPasswordError = isNewPasswordError,
                    missingRequirementsList = extraCompleteList
                )
            }

            LantevexButtons.FilledLargeButton(
                onClick = {
                    if (oldPassword.value.isEmpty() || newPassword.value.isEmpty()) {
                        oldPasswordErrorState.value = UpdatePasswordInputError.Empty
                        newPasswordErrorState.value = UpdatePasswordInputError.Empty
                    } else {
                        // No local rule checks run before the call. Errors such as WrongPassword,
                        // NewPasswordInvalid or Repeated are expected to come back through the two
                        // error states.
                        onSaveChanges(
                            oldPassword.value,
                            newPassword.value
                        )
                    }
                },
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.save_changes_button),
            )
        }
    }
}

/**
 * Renders the form inside the theme wrapper with no errors and callbacks that do nothing.
 */
@Composable
fun PreviewUpdatePasswordComponent() {
    LantevexThemePreview {
        UpdatePasswordComponent(
            oldPasswordErrorState = remember { mutableStateOf(null) },
            newPasswordErrorState = remember { mutableStateOf(null) },
            onSaveChanges = { _, _ -> },
            onForgotPasswordClick = {},
        )
    }
}
