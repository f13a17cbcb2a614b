/*
 * Shows a password change form tied to a token and turns view model output into UI. The view model
 * comes from Koin with the current context, and its state flow picks the top-level branch: loader,
 * an error dialog, logout, or the form. Side effects arrive on a second flow. Most of them only
 * set remembered flags: the input error, password changed, and invalid token. These flags go down
 * to the content as MutableState objects. The latest effect is also kept, so a Loading or
 * ServerError effect can show a loader or an error on top of whatever the state branch shows.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordState
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordViewModel
import com.fenlelia.lantevex.account.ui.components.ChangePasswordComponent
import com.fenlelia.lantevex.account.ui.components.ChangePasswordInputError
import com.fenlelia.lantevex.account.ui.components.InvalidTokenModal
import com.fenlelia.lantevex.account.ui.components.PasswordChangedDialog
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The token is not checked here; it is only forwarded with each submitted password. The navigation
 * lambdas are called from the dialogs and the close icon, and logout is called when the state
 * becomes an unauthorized error.
 */
@Suppress("LongMethod")
@Composable
fun ChangePasswordScreen(
    modifier: Modifier = Modifier,
    token: String = "",
    goToSingleEntryMailScreen: () -> Unit,
    goToRememberPasswordScreen: () -> Unit,
    onCloseClicked: () -> Unit,
    logout: () -> Unit
) {
    val context = LocalContext.current
    // The view model is resolved with the current context as its construction parameter.
    val viewModel: ChangePasswordViewModel = koinInject(
        parameters = { parametersOf(context) }
    )
    // A null value means no validation message is shown; the form component gets this same state
    // object and reads it directly.
    val changePasswordInputError: MutableState<ChangePasswordInputError?> = remember { mutableStateOf(null) }
    // The remembered flags survive recomposition but are reset if the screen leaves composition.
    val passwordChanged = remember { mutableStateOf(false) }
    val invalidToken = remember { mutableStateOf(false) }
    // One dialog flag is shared by the generic, network and server error dialogs, so they open and
    // dismiss through the same state.
    val showDialog = remember { mutableStateOf(false) }
    // Collection runs only while the lifecycle is at least STARTED, so state emitted in the
    // background shows up on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Each side effect sets its flags once, when it is collected, so an identical effect emitted
    // again is applied again. The latest effect is kept for the branches that render UI; it stays
    // null until the first effect is emitted.
    val sideEffectState: MutableState<ChangePasswordSideEffect?> = remember { mutableStateOf(null) }
    val sideEffect by sideEffectState
    // The Unit key keeps a single collector for the whole time the screen is composed;
    // recompositions do not restart it.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                // Clearing to null removes any validation message shown from an earlier
                // submission.
                ChangePasswordSideEffect.ClearFieldsError -> {
                    changePasswordInputError.value = null
                }

                // The modal receives this same state object, so it can close itself by setting it
                // back to false.
                ChangePasswordSideEffect.InvalidTokenError -> {
                    invalidToken.value = true
                }

                ChangePasswordSideEffect.MissingLowercase -> {
                    changePasswordInputError.value = ChangePasswordInputError.MissingLowercase
                }

                ChangePasswordSideEffect.MissingNumber -> {
                    changePasswordInputError.value = ChangePasswordInputError.MissingNumber
                }

                ChangePasswordSideEffect.MissingSpecialCharacter -> {
                    changePasswordInputError.value = ChangePasswordInputError.MissingSpecialCharacter
                }

                ChangePasswordSideEffect.MissingUppercase -> {
                    changePasswordInputError.value = ChangePasswordInputError.MissingUppercase
                }

                // Nothing in this file resets this flag, so the success dialog stays up until
                // navigation leaves the screen.
                ChangePasswordSideEffect.PasswordChangedSuccess -> {
                    passwordChanged.value = true
                }

                ChangePasswordSideEffect.PasswordInvalidLength -> {
                    changePasswordInputError.value = ChangePasswordInputError.InvalidLength
                }

                else -> Unit
            }
            // This is stored after the flags are applied. For example, after Loading and then
            // PasswordChangedSuccess, the stored effect is no longer Loading, so the loader below
            // disappears.
            sideEffectState.value = effect
        }
    }
    // This runs once on entering composition, with its own Unit key, apart from the collector
    // above.
    LaunchedEffect(Unit) {
        viewModel.onViewShown()
    }
    when (uiState) {
        is UiState.Error.CustomError -> {
            // Custom and generic errors both use the generic dialog; the custom error's payload is
            // not read here.
            ShowGenericError(showDialog)
        }

        UiState.Error.GenericError -> {
            ShowGenericError(showDialog)
        }

        UiState.Error.NetworkError -> {
            ShowInternetError(showDialog)
        }
        UiState.Error.UnauthorizedError -> {
            // logout runs once when this branch enters composition, not on each recomposition.
            LaunchedEffect(Unit) {
                logout()
            }
        }

        // The loader stays up until the view model moves state out of Initial.
        UiState.Initial -> {
            LantevexLoading()
        }

        is UiState.Success -> {
            // The cast is needed because a property delegated with by cannot be smart cast after
            // the is check.
            when ((uiState as UiState.Success<ChangePasswordState>).data) {
                ChangePasswordState.Loaded -> {
                    ChangePasswordScreenContent(
                        modifier = modifier,
                        inputError = changePasswordInputError,
                        passwordChanged = passwordChanged,
                        invalidToken = invalidToken,
                        goToSingleEntryMailScreen = goToSingleEntryMailScreen,
                        goToRememberPasswordScreen = goToRememberPasswordScreen,
                        onCloseClicked = onCloseClicked,
                        onChangePassword = { password ->
                            viewModel.changePassword(password, token)
                        }
                    )
                }
            }
        }
    }

    // This is checked separately from uiState. A Loading or ServerError effect therefore adds its
    // UI next to the branch chosen above, rather than replacing it.
    when (sideEffect) {
        is ChangePasswordSideEffect.Loading -> {
            LantevexLoading()
        }

        // This uses the same dialog flag as the state-driven errors above.
        ChangePasswordSideEffect.ServerError -> {
            ShowGenericError(showDialog)
        }

        else -> {
            // Flags for the other effects are set when they are collected.
        }
    }
}

/**
 * Takes MutableState objects rather than plain values, so child components can both read and reset
 * the flags that the parent's collector sets.
 */
@Composable
private fun ChangePasswordScreenContent(
    modifier: Modifier,
    inputError: MutableState<ChangePasswordInputError?>,
    passwordChanged: MutableState<Boolean>,
    invalidToken: MutableState<Boolean>,
    goToSingleEntryMailScreen: () -> Unit,
    goToRememberPasswordScreen: () -> Unit,
    onCloseClicked: () -> Unit,
    onChangePassword: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clickable is applied after size, so the tap target is the 28dp icon box and does not
        // include the horizontal padding.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = BaseUiR.string.close),
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 0.dp
                ).size(28.dp)
                .align(Alignment.Start)
                .clickable {
                    onCloseClicked()
                }
        )
        // Change password title
        Text(
            text = stringResource(id = R.string.change_password_title),
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.Start),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.title3
        )
        // The caller's modifier goes to the form component, not to the surrounding Column.
        ChangePasswordComponent(
            modifier = modifier,
            errorState = inputError,
            onChangePassword = { password ->
                onChangePassword(password)
            }
        )
        if (passwordChanged.value) {
            // Show success message
            PasswordChangedDialog(
                onNavToLogin = { goToSingleEntryMailScreen() }
            )
        }
        // The modal is composed only while the flag is true and gets the flag itself, so
        // dismissing it from inside removes it on the next recomposition.
        if (invalidToken.value) {
            // Show invalid token message
            InvalidTokenModal(
                modalState = invalidToken,
                onConfirmPressed = { goToRememberPasswordScreen() },
                onClosedPressed = { goToSingleEntryMailScreen() }

            )
        }
    }
}
