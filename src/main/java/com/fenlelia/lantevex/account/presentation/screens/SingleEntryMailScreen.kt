/*
 * Drives the email-entry sign-in screen: it gets a SingleEntryMailViewModel from Koin, tells it
 * when the view is shown, passes it any magic-link code and token, and turns its output into UI.
 * The view model's state flow decides what is drawn. Its side-effect flow either writes into local
 * MutableState holders (field error, first-time tooltip, error banner and banner text) or calls
 * the navigation lambdas. Those same holders are passed to SingleEntryMailComponent, so the
 * side-effect collector and the component share one set of state.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.R
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.screens.components.SingleEntryMailComponent
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailState
import com.fenlelia.lantevex.account.presentation.viewmodel.SingleEntryMailViewModel
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.baseui.R as BaseUiR
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun SingleEntryMailScreen(
    onCloseClicked: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    goToAcceptConsents: (AcceptRegistrationConsentsRequestPresentationModel) -> Unit,
    goToLogin: (String) -> Unit,
    goToRegister: (String) -> Unit,
    logout: () -> Unit,
    magicLinkCode: String?,
    magicLinkToken: String?,
    showLoading: MutableState<Boolean>
) {
    val context = LocalContext.current
    // The composition's Context is passed to Koin as an injection parameter of the view model.
    val viewModel = koinInject<SingleEntryMailViewModel> { parametersOf(context) }

    val providedEmail = remember { mutableStateOf("") }
    val showFirstTimeErrorInput = remember { mutableStateOf(false) }
    // A null value means the email field shows no error; side effects set it to Blank or
    // BadFormatted.
    val showEmailError = remember { mutableStateOf<SingleEntryMailInputError?>(null) }

    val socialLoginOptions = remember {
        mutableListOf(
            SocialLoginOption.Google { onSignInWithGooglePressed() },
            SocialLoginOption.Facebook { onSignInWithFacebookPressed() }
        )
    }

    val showError = remember { mutableStateOf(false) }

    // Holds the banner's optional title first and its text second; for example, a generic error
    // sets the first value to null and the second to the generic error title string.
    val errorInfo: MutableState<Pair<String?, String>> = remember { mutableStateOf("" to "") }

    val listState = rememberLazyListState()

    // The Unit key makes this run once per entry into the composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onViewShown(context)
    }

    // Restarts whenever the code or token changes, but only calls the view model when both are
    // present.
    LaunchedEffect(magicLinkCode, magicLinkToken) {
        if (magicLinkCode != null && magicLinkToken != null) {
            viewModel.handleMagicLink(magicLinkCode, magicLinkToken)
        }
    }

    // Scrolls to the second item once an email has been typed
    LaunchedEffect(providedEmail.value) {
        if (providedEmail.value.isNotBlank()) {
            // Waits 200 ms before scrolling to item index 1; a new keystroke changes the key,
            // which cancels this pending scroll and starts a new one.
            delay(200)
            listState.animateScrollToItem(1)
        }
    }

    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Collects one-off events for as long as the screen stays composed, mapping each one either to
    // a UI state change or to a navigation callback.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                is SingleEntryMailSideEffect.EmptyEmailError ->
                    showEmailError.value = SingleEntryMailInputError.Blank

                is SingleEntryMailSideEffect.InvalidEmailError ->
                    showEmailError.value = SingleEntryMailInputError.BadFormatted

                is SingleEntryMailSideEffect.GoToAcceptConsents ->
                    goToAcceptConsents(
                        AcceptRegistrationConsentsRequestPresentationModel(
                            sideEffect.uid,
                            sideEffect.token,
                            sideEffect.provider,
                            sideEffect.isNewUser
                        )
                    )

                // Generic and internet errors give the banner no title and reuse a title string as
                // its text.
                SingleEntryMailSideEffect.GenericError -> {
                    errorInfo.value = null to context.getString(BaseUiR.string.error_generic_title)
                    showError.value = true
                }

                SingleEntryMailSideEffect.InternetError -> {
                    errorInfo.value = null to context.getString(BaseUiR.string.connectionInternetFailedTitle)
                    showError.value = true
                }

                // An invalid magic link is the only case that sets both a banner title and a
                // description.
                SingleEntryMailSideEffect.MagicLinkInvalid -> {
                    errorInfo.value =
                        context.getString(R.string.magic_link_timeout_error_title) to
                                context.getString(R.string.magic_link_timeout_error_description)
                    showError.value = true
                }

                is SingleEntryMailSideEffect.ShowLoginFlow ->
                    goToLogin(sideEffect.email)

                is SingleEntryMailSideEffect.ShowRegisterFlow ->
                    goToRegister(sideEffect.email)

                // Makes the component show its empty-email tooltip instead of the field error.
                SingleEntryMailSideEffect.FirstTimeEmptyEmailError ->
                    showFirstTimeErrorInput.value = true

                // A successful magic-link login leaves the screen through the same path as the
                // close button.
                SingleEntryMailSideEffect.MagicLinkLoginSuccess ->
                    onCloseClicked()
            }
        }
    }

    when (uiState) {
        is BaseViewModel.UiState.Success<*> -> {
            // A Success whose data is anything other than Loaded draws nothing.
            if ((uiState as BaseViewModel.UiState.Success<*>).data is SingleEntryMailState.Loaded) {
                // Each time this branch composes, it clears the field error before the component
                // reads it.
                showEmailError.value = null
                SingleEntryMailComponent(
                    inputState = providedEmail,
                    inputErrorState = showEmailError,
                    showEmptyEmailTooltip = showFirstTimeErrorInput,
                    socialLoginOptions = socialLoginOptions,
                    onProvidedEmailChanged = remember(viewModel) { { email: MutableState<String>, provider: String -> viewModel.onProvidedEmailChanged(email, provider) } },
                    onContinueWithEmail = remember(viewModel) { { email: String -> viewModel.onContinueWithEmail(email) } },
                    onCloseClicked = onCloseClicked,
                    listState = listState,
                    showErrorBanner = showError,
                    errorBannerText = errorInfo,
                    showLoading = showLoading
                )
            }
        }

        // Nothing is drawn until the view model leaves its initial state.
        BaseViewModel.UiState.Initial -> {}
        BaseViewModel.UiState.Error.NetworkError -> {
            ShowInternetError(showError)
        }

        BaseViewModel.UiState.Error.GenericError -> {
            ShowGenericError(showError)
        }

        is BaseViewModel.UiState.Error.CustomError -> {
            // Custom errors use the same generic error view, ignoring whatever they carry.
            ShowGenericError(showError)
        }

        BaseViewModel.UiState.Error.UnauthorizedError -> {
            // Logout runs once while this branch stays composed, rather than on every
            // recomposition.
            LaunchedEffect(Unit) {
                logout()
            }
        }
    }
}
