/*
 * Draws the account-linking step that sends a one-time code to the user's email, driven by a
 * Koin-injected LinkAccountsViewModel. On first composition the screen hands the email, auth token
 * and provider to the view model and then reports the view as shown. The scaffold renders the view
 * model's state: nothing, a loading indicator or the send-email modal. Side effects collected
 * alongside it become error banners, email input error values or navigation callbacks. The same
 * banner visibility flag is used by the modal's banner and by ShowLinkAccountsError.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.account.presentation.screens.components.ShowGenericError
import com.fenlelia.lantevex.account.presentation.screens.components.ShowInternetError
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsSuccessState
import com.fenlelia.lantevex.account.presentation.viewmodel.LinkAccountsViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSendEmailModal
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import com.fenlelia.lantevex.account.presentation.R as PresentationR
import com.fenlelia.lantevex.account.ui.components.R as ComponentsR

@Composable
fun LinkAccountsSendEmailScreen(
    email: String,
    authToken: String,
    provider: String,
    onCloseClicked: () -> Unit,
    goToRememberPasswordScreen: () -> Unit,
    goToOtpSentSuccessScreen: (String, String, String) -> Unit
) {
    val context = LocalContext.current
    // The composable's Android context is passed as a Koin parameter so the view model can be
    // built with it.
    val linkAccountsViewModel: LinkAccountsViewModel = koinInject(parameters = { parametersOf(context) })
    // This is one flag shared by every banner on the screen: ShowLinkAccountsError sets it to true
    // while composing, and its buttons set it back to false.
    val showErrorBanner = remember { mutableStateOf(false) }
    val errorDescription = remember { mutableStateOf("") }
    val emailError = remember { mutableStateOf<LinkAccountEmailInputError?>(null) }

    val state = linkAccountsViewModel.state.collectAsStateWithLifecycle()
    // The side effect flow needs a starting value, so null is used; until something is emitted,
    // the when block below takes its else branch.
    val sideEffect = linkAccountsViewModel.sideEffect.collectAsStateWithLifecycle(initialValue = null)

    // Keyed on Unit, this runs once when the screen enters composition, so later changes to email,
    // authToken or provider do not reload the view model. onLoad comes before onViewShown so the
    // model holds its data before the view is reported as shown.
    LaunchedEffect(Unit, block = {
        linkAccountsViewModel.onLoad(LinkAccountsPresentationModel(email, authToken, provider))
        linkAccountsViewModel.onViewShown()
    })

    LantevexScaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon calls only onCloseClicked and does not go through the view model.
                Icon(
                    painter = painterResource(id = PresentationR.drawable.ic_close),
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(28.dp)
                        .align(Alignment.Start)
                        .clickable { onCloseClicked() },
                    contentDescription = stringResource(id = R.string.close)
                )
                Text(
                    text = stringResource(id = ComponentsR.string.login_title),
                    modifier = Modifier
                        .padding(12.dp)
                        .align(Alignment.Start),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.title3
                )
            }
        },
        uiState = state.value,
        bottomContent = { },
        errorContent = { },
        successContent = { state ->
            when (state) {
                // HideLoading leaves the success slot empty, which removes the loader without
                // showing the modal.
                LinkAccountsSuccessState.HideLoading -> {}
                // The send button always sends the email argument this screen was given, not a
                // value taken from the view model state.
                LinkAccountsSuccessState.NeedLinkAccount ->
                    LantevexLinkAccountsSendEmailModal(
                        bannerContent = {
                            LantevexBanner(
                                visible = showErrorBanner,
                                bannerType = BannerType.topError,
                                content = { Text(errorDescription.value) }
                            )
                        },
                        onSendOtpCodeClicked = { linkAccountsViewModel.onSendOtpCodePressed(email) }
                    )

                LinkAccountsSuccessState.ShowLoading -> LantevexLoading()
            }
        }
    )

    // This runs during composition, so navigation callbacks are wrapped in effects keyed on the
    // side effect and run once per new side effect value.
    when (val currentSideEffect = sideEffect.value) {
        // Each error side effect is shown through ShowLinkAccountsError with its own string
        // resource, so the banner text is fixed by which case matched.
        LinkAccountsSideEffect.LinkAccountsError -> ShowLinkAccountsError(
            showErrorBanner,
            stringResource(id = PresentationR.string.link_accounts_otp_error)
        )

        LinkAccountsSideEffect.OTPError -> ShowLinkAccountsError(
            showErrorBanner,
            stringResource(id = PresentationR.string.otp_code_error)
        )

        // Input errors are stored in emailError and show no banner; a blank value maps to Blank
        // and a short one to TooShort.
        LinkAccountsSideEffect.OnEmptyPasswordIntroduced -> emailError.value =
            LinkAccountEmailInputError.Blank

        // Generic and internet errors are handled by the shared components, which also receive the
        // banner flag.
        LinkAccountsSideEffect.OnGenericError -> ShowGenericError(showErrorBanner)

        LinkAccountsSideEffect.OnInternetError -> ShowInternetError(showErrorBanner)

        LinkAccountsSideEffect.OnInvalidPasswordError ->
            ShowLinkAccountsError(
                showErrorBanner,
                stringResource(id = PresentationR.string.invalid_password_error)
            )

        LinkAccountsSideEffect.OnPasswordTooShortIntroduced -> emailError.value =
            LinkAccountEmailInputError.TooShort

        LinkAccountsSideEffect.TooManyRequestsError ->
            ShowLinkAccountsError(
                showErrorBanner,
                stringResource(id = PresentationR.string.otp_requested_many_times)
            )

        is LinkAccountsSideEffect.OTPSentSuccess -> LaunchedEffect(currentSideEffect) {
            // The three values are passed in the order of the callback's parameters: vToken first,
            // then authToken, then provider.
            goToOtpSentSuccessScreen(
                currentSideEffect.vToken, currentSideEffect.authToken, currentSideEffect.provider
            )
        }

        is LinkAccountsSideEffect.GoToRememberPassword -> LaunchedEffect(currentSideEffect) {
            // Keying on the side effect object runs this navigation once for each new
            // GoToRememberPassword value.
            goToRememberPasswordScreen()
        }
        else -> {}
    }
}

/**
 * Shows a top error banner with the given text and an "understood" action. Every time this
 * composes it sets the shared flag to true. Both the trailing text and onClose hide the banner by
 * setting that flag to false.
 */
@Composable
fun ShowLinkAccountsError(
    showErrorBanner: MutableState<Boolean>,
    errorDescriptionText: String
) {
    showErrorBanner.value = true
    LantevexBanner(
        visible = showErrorBanner,
        bannerType = BannerType.topError,
        content = { Text(text = errorDescriptionText) },
        trailingContent = {
            Text(
                // Clickable without ripple indication
                modifier = Modifier.composed {
                    // The clickable sits inside composed so that remember can create the
                    // interaction source from within composition for each modifier instance.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Dismissing only clears the shared flag; the side effect that triggered
                        // the error is left as it is.
                        showErrorBanner.value = false
                    }
                },
                text = stringResource(id = R.string.banner_feedback_understood_button),
            )
        },
        onClose = { showErrorBanner.value = false }
    )
}
