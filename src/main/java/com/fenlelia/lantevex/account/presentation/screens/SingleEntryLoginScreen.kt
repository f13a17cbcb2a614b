/*
 * Drives the single-entry password login for the given email. A view model built by Koin with the
 * current context is told once that the view was shown, and its state and side-effect flows are
 * then turned into caller callbacks, dialogs and field errors. Success states carry a navigation
 * target that runs inside an effect. Side effects drive the caller-owned loading flag and the
 * remembered password error that SingleEntryLoginComponent reads together with the password text.
 * User actions from the component go straight to view-model methods.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginSuccess
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryLoginViewModel
import com.fenlelia.lantevex.account.ui.components.SingleEntryLoginComponent
import com.fenlelia.lantevex.account.ui.components.model.SingleEntryPasswordInputError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun SingleEntryLoginScreen(
    email: String,
    modifier: Modifier = Modifier,
    onCloseClicked: (closeReason: Int?) -> Unit,
    logout: () -> Unit,
    goToRememberPassword: () -> Unit,
    goToEmailValidation: (email: String) -> Unit,
    goToMagicLink: (email: String) -> Unit,
    goToAcceptConsents: (acceptRegistrationConsentsData: AcceptRegistrationConsentsRequestPresentationModel) -> Unit,
    showLoading: MutableState<Boolean>
) {

    val context = LocalContext.current

    // The context is passed as a Koin definition parameter, so the view model's definition must
    // accept it.
    val viewModel = koinInject<SingleEntryLoginViewModel>(parameters = { parametersOf(context) })

    // These use remember, not rememberSaveable, so the typed password and any field error are lost
    // when the configuration changes.
    val inputPasswordError = remember { mutableStateOf<SingleEntryPasswordInputError?>(null) }
    val inputPassword = remember { mutableStateOf("") }
    val showError = remember { mutableStateOf(false) }

    val screenState by viewModel.state.collectAsStateWithLifecycle()
    // With a null initial value nothing is handled before the first emission. The last side effect
    // then stays in this state, so the branches below apply it again on every recomposition.
    val sideEffectState by viewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)

    // Keyed on Unit, this runs once per entry into composition and does not run again if email
    // changes.
    LaunchedEffect(Unit) {
        viewModel.onViewShown(email = email)
    }

    // Navigation callbacks here run in an effect keyed on the state, so they run once per new
    // Success state rather than on every recomposition.
    when (val state = screenState) {
        BaseViewModel.UiState.Initial -> Unit
        is BaseViewModel.UiState.Success<*> -> {
            LaunchedEffect(state) {
                // Success is matched with a star projection, so data is untyped here. Only
                // SingleEntryLoginSuccess values lead anywhere, and any other payload is ignored.
                when (val navAction = state.data) {
                    is SingleEntryLoginSuccess.GoToAcceptConsents -> goToAcceptConsents(
                        AcceptRegistrationConsentsRequestPresentationModel(
                            uid = navAction.uid,
                            regToken = navAction.regToken,
                            socialLoginProvider = navAction.provider,
                            isNewUser = navAction.isNewUser
                        )
                    )

                    is SingleEntryLoginSuccess.GoToEmailValidation -> goToEmailValidation(navAction.email)
                    is SingleEntryLoginSuccess.GoToMagicLink -> goToMagicLink(navAction.email)
                    // This passes a fixed close reason, while the close button below passes null.
                    SingleEntryLoginSuccess.GoBackFromAuthSuccess -> onCloseClicked(1800)
                    else -> Unit
                }
            }
        }

        // Both error kinds show the same generic dialog. Its visibility comes from the shared
        // showError flag, and the dialog is drawn for as long as the state stays an error.
        BaseViewModel.UiState.Error.GenericError,
        is BaseViewModel.UiState.Error.CustomError -> ShowGenericError(showError)

        BaseViewModel.UiState.Error.NetworkError -> ShowInternetError(showError)
        // Logout sits in an effect keyed on the state, so it runs once per error state and not on
        // each recomposition.
        BaseViewModel.UiState.Error.UnauthorizedError -> LaunchedEffect(state) { logout() }
    }

    val sideEffect = sideEffectState
    // Every side effect after ShowLoading ends the request, and the view model sends no
    // HideLoading, so any other side effect hides the spinner.
    if (sideEffect != null && sideEffect != SingleEntryLoginSideEffect.ShowLoading) showLoading.value = false
    when (sideEffect) {
        SingleEntryLoginSideEffect.ShowLoading -> showLoading.value = true

        SingleEntryLoginSideEffect.HideLoading -> showLoading.value = false

        SingleEntryLoginSideEffect.ShowServerError,
        SingleEntryLoginSideEffect.ShowGenericError -> ShowGenericError(showError)

        SingleEntryLoginSideEffect.ShowInternetError -> {
            ShowInternetError(showError)
        }

        // Field errors are written into the remembered state that the component reads. Each one
        // stays until another field error or ClearInputPasswordError replaces it.
        SingleEntryLoginSideEffect.ShowInvalidPasswordError -> {
            inputPasswordError.value = SingleEntryPasswordInputError.Invalid
        }

        SingleEntryLoginSideEffect.ShowEmptyPasswordError -> {
            inputPasswordError.value = SingleEntryPasswordInputError.Blank
        }

        SingleEntryLoginSideEffect.ShowPasswordTooShortError -> {
            inputPasswordError.value = SingleEntryPasswordInputError.TooShort
        }

        SingleEntryLoginSideEffect.ShowDisabledUserError -> {
            inputPasswordError.value = SingleEntryPasswordInputError.DisabledAccount
        }

        SingleEntryLoginSideEffect.ClearInputPasswordError -> {
            inputPasswordError.value = null
        }

        SingleEntryLoginSideEffect.ShowRememberPassword -> {
            // Navigation is wrapped in an effect so it runs only when the side-effect value
            // changes, not during every composition.
            LaunchedEffect(sideEffect) { goToRememberPassword() }
        }

        else -> Unit
    }

    // The arguments are positional, so their order must match the component's parameters. The
    // close action passes a null reason.
    SingleEntryLoginComponent(
        inputPassword,
        inputPasswordError,
        modifier,
        viewModel::onForgotPasswordPressed,
        viewModel::onLoginPressed,
        viewModel::onSendMagicLinkEmailPressed,
        { onCloseClicked(null) },
        showLoading,
    )
}
