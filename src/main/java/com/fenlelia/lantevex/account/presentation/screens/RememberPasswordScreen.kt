/*
 * Renders the password-recovery flow as a composable that switches on the view model's UI state
 * and, separately, on its one-shot side effects. A view model resolved through Koin is told once
 * that the view is shown. The screen then draws a loading indicator, the mail form or a
 * confirmation panel, depending on the state. The mail text and its error live in remembered state
 * owned here and are handed to the form component, whose buttons call back into the view model
 * with a trimmed copy of the incoming model. Error banners from both branches share one visibility
 * flag, and navigation to the magic link, login or logout goes through the caller's lambdas.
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
import com.fenlelia.lantevex.account.presentation.model.FormTextViewModel
import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.RememberPasswordSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.RememberPasswordState
import com.fenlelia.lantevex.account.presentation.viewmodel.RememberPasswordViewModel
import com.fenlelia.lantevex.account.ui.components.RememberPasswordComponent
import com.fenlelia.lantevex.account.ui.components.RememberPasswordMailInputError
import com.fenlelia.lantevex.account.ui.components.RememberPasswordConfirmationComponent
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.zalsafen.lantevex.baseui.R
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun RememberPasswordScreen(
    recoverPasswordUiModel: RecoverPasswordUiModel,
    onCloseClicked: () -> Unit,
    logout: () -> Unit,
    goToMagicLink: (email: String) -> Unit,
    goToLogin: (email: String) -> Unit
) {

    val context = LocalContext.current
    // Resolved from Koin with the current Context passed as its construction parameter.
    val rememberPasswordViewModel: RememberPasswordViewModel =
        koinInject { parametersOf(context) }

    // The field is seeded once from the model, and the view model receives what it holds.
    // remember has no key, so a new recoverPasswordUiModel passed later does not reset what the
    // user typed.
    val mail = remember { mutableStateOf(recoverPasswordUiModel.mail.value) }
    // Starts as null, meaning no error. It is handed to the form as a MutableState, so the form
    // and this screen read the same value.
    val mailError = remember { mutableStateOf<RememberPasswordMailInputError?>(null) }

    // One flag shared by every banner drawn below, whether it comes from the state branch or the
    // side-effect branch. It starts hidden, and the banners' dismiss actions set it back to false.
    val showErrorBanner = remember { mutableStateOf(false) }

    val uiState by rememberPasswordViewModel.state.collectAsStateWithLifecycle()
    // With an initial value of null, the side-effect when below falls to its else branch and draws
    // nothing until the stream emits.
    val sideEffectState by rememberPasswordViewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)

    // Keyed on Unit, so it runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        rememberPasswordViewModel.onViewShown(true)
    }

    // The local val lets each branch smart-cast the state. Success wraps a RememberPasswordState,
    // while Initial shows the same loading indicator as the Loading case.
    when (val state = uiState) {
        is BaseViewModel.UiState.Success -> {
            when (state.data) {
                RememberPasswordState.Loading -> LantevexLoading()
                RememberPasswordState.RememberPasswordLoaded -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Drawn identically in the confirmation panel, so closing works the same
                        // from either step.
                        Icon(
                            painter = painterResource(id = com.fenlelia.lantevex.account.presentation.R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.close),
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .size(28.dp)
                                .align(Alignment.Start)
                                .clickable { onCloseClicked() }
                        )
                        Text(
                            modifier = Modifier
                                .padding(12.dp)
                                .align(Alignment.Start),
                            text = stringResource(id = com.fenlelia.lantevex.account.ui.components.R.string.remember_password_title),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.title3
                        )
                        RememberPasswordComponent(
                            inputState = mail,
                            errorState = mailError,
                            onRecoverPasswordClick = {
                                rememberPasswordViewModel.onRememberPassword(
                                    recoverPasswordUiModel.copy(mail = FormTextViewModel(mail.value.trim()))
                                )
                            },
                            onMagicLinkClick = {
                                rememberPasswordViewModel.onMagicLink(
                                    recoverPasswordUiModel.copy(mail = FormTextViewModel(mail.value.trim()))
                                )
                            }
                        )
                    }
                }

                // Repeats the form's close icon and title; only the body below them differs.
                RememberPasswordState.ShowRecoverPasswordConfirmation ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Icon(
                            painter = painterResource(id = com.fenlelia.lantevex.account.presentation.R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.close),
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .size(28.dp)
                                .align(Alignment.Start)
                                .clickable { onCloseClicked() }
                        )
                        Text(
                            modifier = Modifier
                                .padding(12.dp)
                                .align(Alignment.Start),
                            text = stringResource(id = com.fenlelia.lantevex.account.ui.components.R.string.remember_password_title),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.title3
                        )
                        // Login receives the mail that the field holds.
                        RememberPasswordConfirmationComponent(
                            onOpenMail = { rememberPasswordViewModel.openMail() },
                            onBackToLogin = { goToLogin(mail.value) }
                        )
                    }
            }
        }

        is BaseViewModel.UiState.Error -> when (state) {
            is BaseViewModel.UiState.Error.CustomError,
            BaseViewModel.UiState.Error.GenericError -> ShowGenericError(showErrorBanner)
            // Uses a different banner from the generic case but the same shared flag.
            BaseViewModel.UiState.Error.NetworkError -> ShowInternetError(showErrorBanner)
            // An unauthorized state draws nothing and hands control to the caller's logout, once.
            BaseViewModel.UiState.Error.UnauthorizedError -> LaunchedEffect(state) { logout() }
        }

        BaseViewModel.UiState.Initial -> LantevexLoading()
    }

    // Evaluated independently of uiState, so a side-effect banner can be drawn alongside whichever
    // state content was composed above.
    when (val state = sideEffectState) {
        is RememberPasswordSideEffect.Error -> ShowGenericError(showErrorBanner)
        RememberPasswordSideEffect.GenericError -> ShowGenericError(showErrorBanner)
        is RememberPasswordSideEffect.NavigateToMagicLink -> LaunchedEffect(state) {
            goToMagicLink(state.email)
        }

        // This case has its own banner text, defined below; it is not the generic error banner.
        RememberPasswordSideEffect.MagicLinkMaxAttempsError ->
            ShowMagicLinkMaxAttemptsError(showErrorBanner)

        else -> Unit
    }
}

/**
 * Its visibility is driven entirely by the passed state. Both the banner's onClose and the
 * trailing dismiss text set that state to false, which hides the banner and also clears the flag
 * for the other banners on this screen.
 */
@Composable
fun ShowMagicLinkMaxAttemptsError(showErrorBanner: MutableState<Boolean>) {
    LantevexBanner(
        visible = showErrorBanner,
        bannerType = BannerType.topError,
        onClose = { showErrorBanner.value = false },
        content = { Text(text = stringResource(com.fenlelia.lantevex.account.ui.components.R.string.magic_link_max_attempt_error_description)) },
        trailingContent = {
            Text(
                text = stringResource(R.string.banner_feedback_error_dismiss_button),
                modifier = Modifier.noRippleClickable { showErrorBanner.value = false }
            )
        }
    )
}
