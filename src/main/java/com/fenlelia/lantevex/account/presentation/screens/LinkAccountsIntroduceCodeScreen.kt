/*
 * Runs the step of linking accounts where the user enters a one-time code. On first composition it
 * loads the view model with the email, auth token and provider. It turns the view model's UI state
 * and one-off side effects into local banner, content and input-error state.
 * LinkAccountsIntroduceCodeScreen owns that state and passes the banner state, plus the caller's
 * code state holders, down to LinkAccountsIntroduceCodeComponent, which lays out a close icon, a
 * title and the code modal. Button presses travel back up as lambdas into the view model, and a
 * linked-success side effect hands source, user and provider to goToOtpLinkSuccess.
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
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsSuccessState
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsIntroduceCodeModal
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.theme.RETheme
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import com.fenlelia.lantevex.account.ui.components.R as ComponentsR
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Composable
fun LinkAccountsIntroduceCodeScreen(
    onCloseClicked: () -> Unit,
    goToOtpLinkSuccess: (String, UserLogged, String) -> Unit,
    logout: () -> Unit,
    otpCode: MutableState<String>,
    otpCodeAutomaticallyIntroduced: MutableState<Boolean>,
    vToken: String,
    authToken: String,
    provider: String,
    email: String
) {
    val context = LocalContext.current
    // The view model comes from Koin, with the current context passed as an injection parameter.
    val model: LinkAccountsViewModel = koinInject(parameters = { parametersOf(context) })

    // Held as a MutableState and passed down whole, so LantevexBanner reads the same holder that
    // the error branches and side effects set to true.
    val showErrorBanner = remember {
        mutableStateOf(false)
    }

    // Starts false, so LantevexLoading shows until the view model reports UiState.Initial. Nothing
    // here sets it back to false, so once the content is shown it stays shown through later error
    // or success states.
    val showContent = remember {
        mutableStateOf(false)
    }

    // The banner text is resolved from string resources at the moment an error arrives, then read
    // by the banner's Text on each recomposition.
    val errorBannerText = remember {
        mutableStateOf("")
    }

    val errorState = remember {
        mutableStateOf<LinkAccountEmailInputError?>(null)
    }

    // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so state
    // emitted in the background is seen as the latest value on return.
    val uiState by model.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so onLoad runs once when the screen enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) {
        model.onLoad(
            LinkAccountsPresentationModel(
                email = email,
                authToken = authToken,
                provider = provider
            )
        )
    }

    // These branches run during composition, so each recomposition in an error state writes the
    // same banner values again, which leaves them unchanged.
    when (uiState) {
        UiState.Error.GenericError,
        is UiState.Error.CustomError -> {
            showErrorBanner.value = true
            errorBannerText.value = context.getString(BaseUiR.string.error_generic_title)
        }

        UiState.Error.NetworkError -> {
            showErrorBanner.value = true
            errorBannerText.value = context.getString(BaseUiR.string.connectionInternetFailedTitle)
        }

        // Wrapped in LaunchedEffect so logout is called once while this branch stays composed,
        // instead of on every recomposition.
        UiState.Error.UnauthorizedError -> LaunchedEffect(Unit) { logout() }
        UiState.Initial -> showContent.value = true
        is UiState.Success<*> -> {
            val data = (uiState as UiState.Success<LinkAccountsSuccessState>).data
        }
    }

    // Collects every side effect as it is emitted, so a repeated value is handled each time.
    LaunchedEffect(model) {
        // Keyed on the model, so collection restarts only if a different view model instance is
        // injected.
        model.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                LinkAccountsSideEffect.LinkAccountsError -> {
                    showErrorBanner.value = true
                    errorBannerText.value = context.getString(R.string.link_accounts_otp_error)
                }

                // Empty and too-short password results go to errorState as input errors rather
                // than to the banner.
                LinkAccountsSideEffect.OnEmptyPasswordIntroduced -> {
                    errorState.value = LinkAccountEmailInputError.Blank
                }

                LinkAccountsSideEffect.OnGenericError -> {
                    showErrorBanner.value = true
                    errorBannerText.value = context.getString(BaseUiR.string.error_generic_title)
                }

                LinkAccountsSideEffect.OnInternetError -> {
                    showErrorBanner.value = true
                    errorBannerText.value =
                        context.getString(BaseUiR.string.connectionInternetFailedTitle)
                }

                LinkAccountsSideEffect.OnInvalidPasswordError -> {
                    showErrorBanner.value = true
                    errorBannerText.value =
                        context.getString(R.string.invalid_password_error)
                }

                LinkAccountsSideEffect.OnPasswordTooShortIntroduced -> {
                    errorState.value = LinkAccountEmailInputError.TooShort
                }

                // A rejected code and too many code requests each get their own banner message,
                // separate from the generic link failure above.
                LinkAccountsSideEffect.OTPError -> {
                    showErrorBanner.value = true
                    errorBannerText.value =
                        context.getString(R.string.otp_code_error)
                }

                LinkAccountsSideEffect.TooManyRequestsError -> {
                    showErrorBanner.value = true
                    errorBannerText.value =
                        context.getString(R.string.otp_requested_many_times)
                }

                is LinkAccountsSideEffect.OTPLinkedSuccess -> {
                    // The arguments follow the callback's (String, UserLogged, String) order:
                    // source, user, then provider.
                    goToOtpLinkSuccess.invoke(sideEffect.source, sideEffect.user, sideEffect.provider)
                }

                else -> {}
            }
        }
    }

    if (showContent.value) {
        // vToken, authToken and provider come from the screen's parameters, and only the code and
        // the checked flag come from the modal.
        LinkAccountsIntroduceCodeComponent(
            onLinkAccountsPressed = { otp, checked ->
                model.onLinkAccountsPressed(vToken, otp, authToken, provider, checked)
            },
            onSendOtpCodePressed = {
                model.onSendOtpCodePressed(email = email)
            },
            email = email,
            otpCode = otpCode,
            otpAutomaticallyIntroduced = otpCodeAutomaticallyIntroduced,
            onCloseClicked = onCloseClicked,
            showErrorBanner = showErrorBanner,
            errorBannerText = errorBannerText
        )
    } else {
        LantevexLoading()
    }
}

/**
 * Holds no state of its own: it renders the MutableStates it is given, so the banner and the code
 * field stay driven by the screen and its caller.
 */
@Composable
fun LinkAccountsIntroduceCodeComponent(
    onLinkAccountsPressed: (otpCode: String, checked: Boolean) -> Unit,
    onSendOtpCodePressed: () -> Unit,
    email: String = "",
    otpCode: MutableState<String>,
    otpAutomaticallyIntroduced: MutableState<Boolean>,
    onCloseClicked: () -> Unit,
    showErrorBanner: MutableState<Boolean>,
    errorBannerText: MutableState<String>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With padding before size and clickable last, the icon takes 28dp plus 12dp on each side,
        // 52dp wide in all, but only the inner 28 by 28dp box reacts to taps.
        Icon(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(28.dp)
                .align(Alignment.Start)
                .clickable(onClick = { onCloseClicked() }),
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = BaseUiR.string.close)
        )

        Text(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.Start),
            text = stringResource(id = ComponentsR.string.login_title),
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnSurface
        )

        // The banner is passed as a slot. The code and auto-fill state holders are passed through
        // unchanged, so a code that the caller fills in automatically appears in the modal.
        LantevexLinkAccountsIntroduceCodeModal(
            bannerContent = {
                LantevexBanner(
                    visible = showErrorBanner,
                    bannerType = BannerType.topError,
                    content = {
                        Text(text = errorBannerText.value)
                    }
                )
            },
            onLinkAccountsClicked = { otp, checked ->
                onLinkAccountsPressed.invoke(otp, checked)
            },
            onRequestNewCodeClicked = {
                onSendOtpCodePressed.invoke()
            },
            userEmail = email,
            otpCodeIntroduced = otpCode,
            otpAutomaticallyIntroduced = otpAutomaticallyIntroduced
        )
    }
}
