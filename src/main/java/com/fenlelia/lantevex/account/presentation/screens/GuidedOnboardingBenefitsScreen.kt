/*
 * Shows the guided-onboarding benefits screen for one user type. While loading, it asks the view
 * model to start. On success, it lists the benefits and offers social sign-in, email sign-up and a
 * skip button. The view model is injected through Koin with the Android context. Its state drives
 * LantevexScaffold, and its side effects become the host's navigation callbacks or local UI flags.
 * Three remembered states (the auto-login error flag, the Google error flag and the email) are
 * shared between the side-effect handler and the modal and banner.
 */
package com.fenlelia.lantevex.account.presentation.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingBenefitsUiModel
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingUserType
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsSideEffect
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsState
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsViewModel
import com.fenlelia.lantevex.account.ui.components.AutologinCredentialsErrorModal
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.TitleDescriptionWithIllustrationComponent
import com.zalsafen.realestate.ui.components.REAutoDismiss
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Wires the view model to the caller's navigation lambdas. Each user action first tells the view
 * model the userType, then (for email and social) calls the matching host callback. Skip only
 * notifies the view model, so leaving the screen then depends on a side effect.
 */
@Composable
internal fun GuidedOnboardingBenefitsScreen(
    userType: GuidedOnboardingUserType,
    onClosePressed: () -> Unit,
    onAuthSuccess: (Int) -> Unit,
    onContinueWithEmailPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    goToAcceptConsents: (AcceptRegistrationConsentsRequestPresentationModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The composition's context is passed to Koin as a parameter for building the view model.
    val viewModel: GuidedOnboardingBenefitsViewModel = koinInject(
        parameters = { parametersOf(context) }
    )
    val state = viewModel.state.collectAsStateWithLifecycle()
    // These states are remembered so the flags and email survive recompositions. The side-effect
    // handler writes them, and the modal and banner read them.
    val showAutologinError = remember { mutableStateOf(false) }
    val showGoogleSignInError = remember { mutableStateOf(false) }
    val emailState = remember { mutableStateOf("") }
    // This list is not remembered, so it is rebuilt on every recomposition along with its two
    // lambdas. Each lambda reports the choice to the view model before handing off to the host.
    val socialLoginOptions = mutableListOf(
        SocialLoginOption.Google {
            viewModel.onContinueWithGooglePressed(userType)
            onSignInWithGooglePressed()
        },
        SocialLoginOption.Facebook {
            viewModel.onContinueWithFacebookPressed(userType)
            onSignInWithFacebookPressed()
        }
    )

    LantevexScaffold(
        uiState = state.value,
        successContent = {
            // The content is read from the collected state rather than from the lambda argument
            val data = (state.value as BaseViewModel.UiState.Success<GuidedOnboardingBenefitsState>).data
            when (data) {
                is GuidedOnboardingBenefitsState.BenefitsPublisher,
                is GuidedOnboardingBenefitsState.BenefitsSeeker -> {
                    // The modal and the content are wrapped in RETheme so the RETheme colors and
                    // typography used below resolve inside it.
                    RETheme {
                        val email = emailState.value
                        // The mutable flag itself is passed, not its value, so the modal observes
                        // the flag set by ShowCredentialManagerError. The email shown is the one
                        // stored by that same side effect.
                        AutologinCredentialsErrorModal(
                            email = email,
                            showCredentialLoginErrorModal = showAutologinError,
                            onNavigateToChangePassword = {
                                viewModel.onNavigateToChangePassword(it)
                            }
                        )

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The auto-dismiss wrapper and the banner read the same flag. Only the
                            // GoogleSignInError side effect sets it to true here.
                            REAutoDismiss(visible = showGoogleSignInError) {
                                LantevexBanner(
                                    visible = showGoogleSignInError,
                                    bannerType = BannerType.topError,
                                    content = { },
                                )
                            }
                            // The caller's modifier is applied to the inner content, not to the
                            // scaffold or the outer column.
                            SuccessContent(
                                modifier = modifier,
                                onContinueWithEmailPressed = {
                                    viewModel.onContinueWithEmailPressed(userType)
                                    onContinueWithEmailPressed()
                                },
                                onSkipButtonPressed = {
                                    viewModel.onSkipButtonPressed(userType)
                                },
                                socialLoginOptions = socialLoginOptions,
                                benefitsUiModel = data.benefitsUiModel
                            )
                        }
                    }
                }
            }
        },
        errorContent = {},
        topBar = {
            TopBarComponent(
                title = RawString(""),
                elevation = 2.dp,
                onBackClick = onClosePressed
            )
        },
        initialContent = {
            LaunchedEffect(userType) {
                // Keyed on userType, this runs when the loading content first enters composition
                // and runs again if userType changes while loading is still shown.
                viewModel.onViewShown(userType)
            }
            LantevexLoading()
        }
    )

    // Receives the view model's one-off events, using the current lifecycle owner and its scope.
    viewModel.sideEffect.handleSideEffect(LocalLifecycleOwner.current.lifecycleScope, LocalLifecycleOwner.current) {
        when (it) {
            // A successful auto-login and a successful Google sign-in both end in onUserLoggedIn
            // with the same userType, and then leave the screen as signed in (1800).
            GuidedOnboardingBenefitsSideEffect.AutoLoginSuccess -> {
                viewModel.onUserLoggedIn(userType)
                onAuthSuccess(1800)
            }
            is GuidedOnboardingBenefitsSideEffect.ShowCredentialManagerError -> {
                // The email is stored before the flag is raised, so the modal already has the
                // address when it appears.
                emailState.value = it.email
                showAutologinError.value = true
            }

            // Close and NavigateUp leave the screen through onClosePressed, as the top bar does.
            GuidedOnboardingBenefitsSideEffect.Close,
            GuidedOnboardingBenefitsSideEffect.NavigateUp -> onClosePressed()
            // Only this branch raises the banner flag; no branch here lowers it.
            GuidedOnboardingBenefitsSideEffect.GoogleSignInError -> showGoogleSignInError.value = true
            is GuidedOnboardingBenefitsSideEffect.NeedAcceptConsents -> goToAcceptConsents(
                AcceptRegistrationConsentsRequestPresentationModel(
                    uid = it.uID,
                    regToken = it.regToken,
                    socialLoginProvider = it.provider,
                    isNewUser = it.isNewUser,
                ),
            )
            GuidedOnboardingBenefitsSideEffect.GoogleSignInSuccess -> {
                viewModel.onUserLoggedIn(userType)
                onAuthSuccess(1800)
            }
        }
    }
}

/**
 * Stateless: it renders the ui model and forwards clicks; all decisions stay with the caller.
 */
@Composable
fun SuccessContent(
    modifier: Modifier = Modifier,
    onContinueWithEmailPressed: () -> Unit,
    onSkipButtonPressed: () -> Unit,
    socialLoginOptions: List<SocialLoginOption>,
    benefitsUiModel: GuidedOnboardingBenefitsUiModel
) {
    // Padding is applied before verticalScroll, so the 24dp side margins stay fixed while the
    // content scrolls inside them.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(16.dp)
        ProvideTextStyle(RETheme.typography.headline) {
            Text(
                text = benefitsUiModel.title
            )
        }
        Spacer(16.dp)

        // Each benefit is followed by 24dp. With the extra 24dp below the loop, the gap before the
        // buttons is 48dp. For example, with two benefits the layout is 16, title, 16, benefit,
        // 24, benefit, 24, 24, buttons. With an empty list, the title is followed by 16 then 24.
        for (benefit in benefitsUiModel.benefits) {
            TitleDescriptionWithIllustrationComponent(
                titleDescriptionWithIllustrationUiModel = benefit,
            )
            Spacer(24.dp)
        }

        Spacer(24.dp)
        // The social buttons get the options built by the screen, plus the divider text from the
        // ui-components resources.
        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = socialLoginOptions,
            orDividerText = stringResource(R.string.social_login_o),
        )
        // A TextButton given a 1dp outline border and outlinedButtonColors with a transparent
        // container, so it appears as an outlined 48dp full-width button.
        TextButton(
            onClick = { onContinueWithEmailPressed() },
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                1.dp,
                RETheme.colors.colorOutline,
            ),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.Transparent,
                contentColor = RETheme.colors.colorOnSurface,
                disabledContentColor = RETheme.colors.colorOnSurfaceDim2,
            )
        ) {
            Text(
                text = stringResource(R.string.social_login_register_email),
            )
        }
        // The label comes from the presentation module's R, named in full because the imported R
        // is the ui-components one.
        LantevexButtons.FlatLargeButton(
            onClick = { onSkipButtonPressed() },
            text = stringResource(com.fenlelia.lantevex.account.presentation.R.string.guided_onboarding_benefits_button_not_now),
            modifier = Modifier.fillMaxWidth(),
        )
        // A bottom spacer keeps the last button clear of the scroll end.
        Spacer(24.dp)
    }
}
