/*
 * Shows the change-password screen. UpdatePasswordScreen gets an UpdatePasswordViewModel from
 * Koin, built with the current Activity, and passes it to UpdatePasswordView along with the
 * navigation callbacks. The view renders the view model's state through LantevexScaffold, showing
 * a spinner until the state is a Success holding Loaded, and then the password form. Form
 * submissions go to viewModel.updatePassword. The view model answers with one-shot side effects,
 * which the view turns into local Compose state for field errors, the spinner, the error banner
 * and the success navigation flag.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordState
import com.fenlelia.lantevex.account.presentation.viewmodel.UpdatePasswordViewModel
import com.fenlelia.lantevex.profile.ui.components.UpdatePasswordComponent
import com.fenlelia.lantevex.profile.ui.models.UpdatePasswordInputError
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.profile.presentation.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun UpdatePasswordScreen(
    onBackPressed: () -> Unit,
    onPasswordChanged: () -> Unit,
    onForgotPasswordClick: () -> Unit,
) {
    // The cast fails if no Activity hosts this composable, so the screen must be shown inside one;
    // the Activity becomes a Koin parameter for the view model.
    val activity = LocalActivity.current as Activity
    val viewModel: UpdatePasswordViewModel =
        koinViewModel(
            parameters = {
                parametersOf(
                    activity
                )
            }
        )
    UpdatePasswordView(
        viewModel = viewModel,
        onBackPressed = onBackPressed,
        onPasswordChanged = onPasswordChanged,
        onForgotPasswordClick = onForgotPasswordClick
    )
}

@Composable
fun UpdatePasswordView(
    viewModel: UpdatePasswordViewModel,
    onBackPressed: () -> Unit,
    onPasswordChanged: () -> Unit,
    onForgotPasswordClick: () -> Unit,
) {
    // The scaffold picks its initial, success or error slot from this value; collection pauses
    // while the lifecycle is below STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Remembered here rather than inside the form so the side-effect handler below can write them
    // and so they keep their values while the spinner replaces the form.
    val oldPasswordError = remember { mutableStateOf<UpdatePasswordInputError?>(null) }
    val passwordError = remember { mutableStateOf<UpdatePasswordInputError?>(null) }
    val passwordsMatchError = remember { mutableStateOf<UpdatePasswordInputError?>(null) }
    val passwordChanged = remember { mutableStateOf(false) }
    val isLoadingState = remember { mutableStateOf(false) }
    val isErrorState = remember { mutableStateOf(false) }

    // successContent casts the state to Success, so it relies on the scaffold calling it only for
    // that state; only the Loaded data shape is handled.
    LantevexScaffold(topBar = {
        TopBarComponent(
            title = RawString(stringResource(id = R.string.change_password)),
            onBackClick = onBackPressed
        )
    }, uiState = uiState.value, successContent = {
        when ((uiState.value as BaseViewModel.UiState.Success<UpdatePasswordState>).data) {
            is UpdatePasswordState.Loaded -> {
                // While a Loading(true) effect is in force, the form leaves composition and only
                // the spinner is shown.
                if (isLoadingState.value) {
                    LantevexLoading()
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The banner reads isErrorState directly and appears once a ServerError
                        // effect sets it to true.
                        LantevexBanner(
                            visible = isErrorState,
                            bannerType = com.fenlelia.lantevex.ui.components.BannerType.topError,
                            content = {
                                Text(stringResource(com.fenlelia.lantevex.ui.R.string.genericError))
                            }
                        )
                        // Validation and server results for a save come back as side effects
                        // handled below, not as a return value of updatePassword.
                        UpdatePasswordComponent(
                            oldPasswordErrorState = oldPasswordError,
                            newPasswordErrorState = passwordError,
                            onSaveChanges = { oldPassword, newPassword ->
                                viewModel.updatePassword(oldPassword, newPassword)
                            },
                            onForgotPasswordClick = onForgotPasswordClick,
                        )
                        // Navigation away happens once, from an effect, after PasswordChangedSuccess
                        // has set the flag.
                        LaunchedEffect(passwordChanged.value) {
                            if (passwordChanged.value) {
                                // The flag is cleared before navigating so the effect key returns
                                // to false; a later PasswordChangedSuccess can then flip it to
                                // true and relaunch the effect, which a flag left true could not.
                                passwordChanged.value = false
                                onPasswordChanged()
                            }
                        }
                    }
                }
            }
        }
    }, errorContent = {
    }, initialContent = {
        viewModel.onViewShown()
        LantevexLoading()
    })

    // Each effect from the view model is mapped to one piece of local state, so any new effect
    // type needs its own branch here.
    viewModel.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current
    ) {
        when (it) {
            UpdatePasswordSideEffect.ClearFieldsError -> {
                // ClearFieldsError resets only the new-password error; the old-password error
                // keeps its last value.
                passwordError.value = null
            }

            UpdatePasswordSideEffect.NewPasswordInvalid -> {
                // NewPasswordInvalid, PasswordInvalidLength and PasswordsRepeated all write the
                // same passwordError state, so the most recent of them is the one shown.
                passwordError.value = UpdatePasswordInputError.NewPasswordInvalid
            }

            UpdatePasswordSideEffect.PasswordChangedSuccess -> {
                passwordChanged.value = true
            }

            is UpdatePasswordSideEffect.Loading -> {
                // Loading carries its own flag: Loading(true) shows the spinner and a later
                // Loading(false) brings the form back.
                isLoadingState.value = it.visible
            }

            UpdatePasswordSideEffect.PasswordInvalidLength -> {
                passwordError.value = UpdatePasswordInputError.InvalidLength
            }

            UpdatePasswordSideEffect.ServerError -> {
                isErrorState.value = true
            }

            UpdatePasswordSideEffect.InvalidOldPassword -> {
                oldPasswordError.value = UpdatePasswordInputError.WrongPassword
            }

            UpdatePasswordSideEffect.PasswordsNotMatch -> {
                passwordsMatchError.value = UpdatePasswordInputError.PasswordsDoNotMatch
            }

            UpdatePasswordSideEffect.PasswordsRepeated -> {
                passwordError.value = UpdatePasswordInputError.Repeated
            }
        }
    }
}
