/*
 * Shows a change-password form when a feature toggle is on, and otherwise opens the profile URL
 * through URI navigation. ChangePasswordScreen gets the view model, the toggle and the navigator
 * from Koin, and hands the view model to ChangePasswordView. ChangePasswordView renders through
 * LantevexScaffold from the view model's UI state. It keeps four local Compose states: input
 * error, success dialog, token error modal and a loading flag. Only the side-effect handler writes
 * them and only the content reads them, so each side effect shows up on the next recomposition.
 */
package com.fenlelia.lantevex.profile.presentation.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordState
import com.fenlelia.lantevex.account.presentation.viewmodel.ChangePasswordViewModel
import com.fenlelia.lantevex.account.ui.components.ChangePasswordComponent
import com.fenlelia.lantevex.account.ui.components.ChangePasswordInputError
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.MyProfileChangePasswordFeature
import com.zalsafen.lantevex.account.changepassword.view.InvalidTokenModal
import com.zalsafen.lantevex.account.changepassword.view.PasswordChangedDialog
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.profile.presentation.R
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChangePasswordScreen(
    onBackPressed: () -> Unit,
) {
    // The composition's context must be an Activity, because it is passed both to the view model
    // and to URI navigation.
    val activity = (LocalContext.current as Activity)
    // Koin builds the view model with the activity as its injected parameter. It is scoped to the
    // current ViewModelStoreOwner, so recomposition reuses the same instance.
    val mainViewModel = koinViewModel<ChangePasswordViewModel> {
        parametersOf(activity)
    }
    val feature = koinInject<MyProfileChangePasswordFeature>()
    val uriNavigation = koinInject<UriNavigation>()
    if (feature.isEnabled()) {
        ChangePasswordView(
            viewModel = mainViewModel,
            onBackPressed = onBackPressed,
        )
    } else {
        // The string is resolved here because stringResource is composable and cannot be called
        // inside the effect's coroutine.
        val profileUrl = stringResource(R.string.my_profile_url)
        // Keying on Unit starts navigation once per entry into composition rather than on every
        // recomposition.
        LaunchedEffect(Unit) {
            uriNavigation.startFrom(activity, profileUrl)
        }
    }
}

@Composable
fun ChangePasswordView(
    viewModel: ChangePasswordViewModel,
    onBackPressed: () -> Unit,
) {
    // Initial is used until the flow emits, so the scaffold shows its loading content first.
    val state = viewModel.state.collectAsStateWithLifecycle(BaseViewModel.UiState.Initial)
    // A null value means no input error is shown. The MutableState itself, not its value, is
    // handed to the form so it sees updates from side effects.
    val errorState = remember { mutableStateOf<ChangePasswordInputError?>(null) }
    val isSuccessDialogVisibleState = remember { mutableStateOf(false) }
    val isTokenErrorModalVisibleState = remember { mutableStateOf(false) }
    // This flag is separate from the UiState loading phase. It lets a spinner replace an already
    // loaded form while a request runs.
    val isLoading = remember { mutableStateOf(false) }

    LantevexScaffold(
        topBar = {
            TopBarComponent(title = RawString(stringResource(R.string.my_profile)), onBackClick = onBackPressed)
        },
        state = state.value,
        loadingContent = {
            viewModel.onViewShown()
            LantevexLoading()
        },
        content = {
            // Content is only shown once the state has loaded successfully
            when ((state.value as BaseViewModel.UiState.Success<ChangePasswordState>).data) {
                is ChangePasswordState.Loaded -> {
                    // When the spinner replaces the Column, the form leaves composition, so its
                    // remembered scroll position starts from the top again afterwards.
                    if (isLoading.value)
                        LantevexLoading()
                    else
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The form shares errorState with the side-effect handler below, so a
                            // rule failure reported by the view model appears here on
                            // recomposition.
                            ChangePasswordComponent(
                                modifier = Modifier.background(RETheme.colors.colorBackground),
                                inputErrorState = errorState,
                                onDoneClick = { }
                            )

                            // The dialog is composed inside the form column and only while the
                            // flag is true.
                            if (isSuccessDialogVisibleState.value) {
                                PasswordChangedDialog { }
                            }

                            if (isTokenErrorModalVisibleState.value) {
                                // Unlike the success dialog, the modal receives the visibility
                                // MutableState itself rather than its value.
                                InvalidTokenModal(isTokenErrorModalVisibleState, onTryAgain = { }) { }
                            }
                        }
                }
            }
        },
        errorContent = { }
    )

    // Side effects are collected using the current lifecycle owner and its scope. Each branch only
    // writes local state.
    viewModel.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current,
    ) {
        when (it) {
            is ChangePasswordSideEffect.Loading -> isLoading.value = it.visible
            // Resetting to null hides any rule message currently shown by the form.
            ChangePasswordSideEffect.ClearFieldsError -> errorState.value = null
            ChangePasswordSideEffect.InvalidTokenError -> isTokenErrorModalVisibleState.value = true
            // Only one error is held at a time. For example, MissingNumber arriving after
            // MissingLowercase leaves only MissingNumber shown.
            ChangePasswordSideEffect.MissingLowercase -> errorState.value = ChangePasswordInputError.MissingLowercase
            ChangePasswordSideEffect.MissingNumber -> errorState.value = ChangePasswordInputError.MissingNumber
            ChangePasswordSideEffect.MissingSpecialCharacter -> errorState.value =
                ChangePasswordInputError.MissingSpecialCharacter

            ChangePasswordSideEffect.MissingUppercase -> errorState.value = ChangePasswordInputError.MissingUppercase
            // Setting this flag makes the success dialog appear over the form on the next
            // recomposition.
            ChangePasswordSideEffect.PasswordChangedSuccess -> isSuccessDialogVisibleState.value = true
            ChangePasswordSideEffect.PasswordInvalidLength -> errorState.value = ChangePasswordInputError.InvalidLength
            ChangePasswordSideEffect.ServerError -> {
                /* nothing */
            }
        }
    }
}
