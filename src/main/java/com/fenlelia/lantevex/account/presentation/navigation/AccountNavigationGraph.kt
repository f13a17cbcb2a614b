package com.fenlelia.lantevex.account.presentation.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.fenlelia.lantevex.account.presentation.model.FormTextViewModel
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingUserType
import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel
import com.fenlelia.lantevex.account.presentation.screens.AcceptRegistrationConsentsScreen
import com.fenlelia.lantevex.account.presentation.screens.ChangePasswordScreen
import com.fenlelia.lantevex.account.presentation.screens.EmailValidationScreen
import com.fenlelia.lantevex.account.presentation.screens.GuidedOnboardingBenefitsScreen
import com.fenlelia.lantevex.account.presentation.screens.LinkAccountsIntroduceCodeScreen
import com.fenlelia.lantevex.account.presentation.screens.LinkAccountsSendEmailScreen
import com.fenlelia.lantevex.account.presentation.screens.LinkAccountsSuccessScreen
import com.fenlelia.lantevex.account.presentation.screens.MagicLinkSentScreen
import com.fenlelia.lantevex.account.presentation.screens.RememberPasswordScreen
import com.fenlelia.lantevex.account.presentation.screens.SendMagicLinkEmailScreen
import com.fenlelia.lantevex.account.presentation.screens.SingleEntryLoginScreen
import com.fenlelia.lantevex.account.presentation.screens.SingleEntryMailScreen
import com.fenlelia.lantevex.account.presentation.screens.SingleEntryRegisterScreen
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.ui.components.screens.AuthenticationWallScreen
import com.fenlelia.lantevex.account.router.EmailValidationRouter
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The login and register screens both send this value as loginSource when routing to email
 * validation. The validation screen cannot tell which of the two started it.
 */
private const val EMAIL_VALIDATION_LOGIN_SOURCE = "email_validation_login"

/**
 * Every destination is registered inside a single NavHost builder, so the method length grows with
 * each new route.
 */
@Suppress("LongMethod")
@Composable
fun AccountNavigationGraph(
    navController: NavHostController,
    startDestination: AuthNavigationScreens,
    modifier: Modifier = Modifier,
    onBackPressed: (resultCode: Int?) -> Unit,
    onClosePressed: (resultCode: Int?) -> Unit,
    onAuthCompleted: (resultCode: Int?) -> Unit,
    goToTermsAndConditions: () -> Unit,
    goToPrivacyPolicy: () -> Unit,
    goToHelpPage: () -> Unit,
    accountDelegate: AccountDelegate,
    lifecycle: Lifecycle,
    lifecycleScope: LifecycleCoroutineScope,
    context: Context,
    autoFillOtpCode: MutableState<String>,
    showErrorBanner: MutableState<Boolean>,
    errorBannerMessage: MutableState<String>,
) {
    // One loading flag is shared by the mail, login and register screens and by the state
    // collector. Each exit that navigates away resets it to false first, so the next screen does
    // not open with a stale spinner.
    val showLoading = remember { mutableStateOf(false) }
    val accountUiFlow = accountDelegate.init()
    // The flow returned by init() is the effect key, so collection starts again only when init()
    // returns a different flow instance. Calling init() on every recomposition does not restart it
    // by itself.
    LaunchedEffect(accountUiFlow) {
        // The collector runs in lifecycleScope, not in the effect's own scope. It therefore keeps
        // running after this composable leaves composition or the key changes, until the lifecycle
        // scope is cancelled. A key change starts a second collector alongside the first.
        lifecycleScope.launch {
            collectAccountStates(
                lifecycle = lifecycle,
                accountUiFlow = accountUiFlow,
                showLoading = showLoading,
                accountDelegate = accountDelegate,
                context = context,
                onAuthCompleted = onAuthCompleted,
                showErrorBanner = showErrorBanner,
                errorBannerMessage = errorBannerMessage,
                onClosePressed = onClosePressed,
                navController = navController
            )
        }
    }
    // Routes are typed objects. Each destination rebuilds its arguments with toRoute<T>(), so a
    // route class and its composable<T> entry must stay in step.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable<AuthNavigationScreens.AuthWall> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.AuthWall>()
            AuthenticationWallScreen(
                image = model.image,
                title = model.title,
                firstBenefit = model.firstBenefit,
                secondBenefit = model.secondBenefit,
                onSignInWithEmail = {
                    navController.navigate(
                        route = AuthNavigationScreens.SingleEntryMail()
                    )
                },
                onSignInWithFacebook = accountDelegate::onSignInWithFacebookPressed,
                onSignInWithGoogle = accountDelegate::onSignInWithGooglePressed,
                onBack = { onBackPressed(null) },
                showCloseButton = model.showCloseButton
            )
        }
        composable<AuthNavigationScreens.ChangePassword> { backStackEntry ->
            val token =
                backStackEntry
                    .toRoute<AuthNavigationScreens.ChangePassword>()
                    .token
            ChangePasswordScreen(
                token = token,
                onSignInWithEmail = {
                    navController.navigate(
                        route = AuthNavigationScreens.SingleEntryMail()
                    )
                },
                onBack = { onBackPressed(null) },
                onForgotPassword = {
                    navController.navigate(
                        route = AuthNavigationScreens.RememberPassword()
                    )
                },
                onChangePassword = {
                    lifecycleScope.launch { changePasswordAction(accountDelegate) }
                }
            )
        }
        composable<AuthNavigationScreens.RememberPassword> { backStackEntry ->
            val params = backStackEntry.toRoute<AuthNavigationScreens.RememberPassword>()
            val state = RecoverPasswordUiModel(emailValidation = FormTextViewModel(params.email.trim()))
            RememberPasswordScreen(
                state = state,
                onBack = { onBackPressed(null) },
                onRememberPassword = {
                    lifecycleScope.launch { rememberPasswordAction(accountDelegate) }
                },
                onSendMagicLink = { email ->
                    navController.navigate(AuthNavigationScreens.MagicLinkEmailSent(email = email))
                },
                onEmailValidation = { email ->
                    navController.navigate(AuthNavigationScreens.SingleEntryLogin(email = email))
                }
            )
        }
        composable<AuthNavigationScreens.SingleEntryMail> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SingleEntryMail>()
            // Every callback that leaves this screen clears the shared loading flag before acting.
            // This covers both social sign-ins and both email branches.
            SingleEntryMailScreen(
                onDismiss = { onClosePressed(null) },
                onSocialGoogleClick = {
                    showLoading.value = false
                    accountDelegate.onSignInWithGooglePressed()
                },
                onSocialFacebookClick = {
                    showLoading.value = false
                    accountDelegate.onSignInWithFacebookPressed()
                },
                onAcceptConsents = {
                    showLoading.value = false
                    navController.navigate(
                        route = AuthNavigationScreens.AcceptRegistrationConsents(
                            uid = it.uid,
                            regToken = it.regToken,
                            socialLoginProvider = it.socialLoginProvider,
                            isNewUser = it.isNewUser
                        )
                    )
                },
                onLoginClick = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.SingleEntryLogin(email = it))
                },
                onRegisterClick = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.SingleEntryRegister(email = it))
                },
                onTakePhoto = {
                    lifecycleScope.launch { singleEntryMailAction(accountDelegate) }
                },
                magicLinkCode = model.magicLinkCode,
                magicLinkToken = model.magicLinkToken,
                showLoading = showLoading
            )
        }
        composable<AuthNavigationScreens.SingleEntryLogin> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SingleEntryLogin>()
            // Close forwards the screen's own result code, unlike the graph-wide close callbacks
            // that pass null.
            SingleEntryLoginScreen(
                email = model.email,
                onClose = { onClosePressed(it) },
                onSocialLogin = {
                    lifecycleScope.launch { singleEntryLoginAction(accountDelegate) }
                },
                onForgotPassword = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.RememberPassword(email = model.email))
                },
                onEmailValidation = {
                    navController.navigate(
                        AuthNavigationScreens.EmailValidation(
                            email = model.email,
                            loginSource = EMAIL_VALIDATION_LOGIN_SOURCE
                        )
                    )
                },
                onMagicLink = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.MagicLinkEmailSent(email = it))
                },
                onAcceptConsents = {
                    showLoading.value = false
                    navController.navigate(
                        route = AuthNavigationScreens.AcceptRegistrationConsents(
                            uid = it.uid,
                            regToken = it.regToken,
                            socialLoginProvider = it.socialLoginProvider,
                            isNewUser = it.isNewUser
                        )
                    )
                },
                showLoading = showLoading
            )
        }
        composable<AuthNavigationScreens.SingleEntryRegister> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SingleEntryRegister>()
            SingleEntryRegisterScreen(
                email = model.email,
                onDismiss = {},
                onBack = { onBackPressed(null) },
                onEmailValidation = {
                    navController.navigate(
                        AuthNavigationScreens.EmailValidation(
                            email = model.email,
                            loginSource = EMAIL_VALIDATION_LOGIN_SOURCE
                        )
                    )
                },
                onForgotPassword = {
                    navController.navigate(AuthNavigationScreens.RememberPassword(email = model.email))
                },
                onSocialRegister = {
                    lifecycleScope.launch { singleEntryRegisterAction(accountDelegate) }
                },
                showLoading = showLoading
            )
        }
        // Closing the seeker onboarding goes through onClosePressed, while the publisher variant
        // below goes through onBackPressed. Callers can tell them apart by which callback fires.
        composable<AuthNavigationScreens.GuidedOnboardingSeeker> { _ ->
            GuidedOnboardingScreen(
                type = GuidedOnboardingUserType.Seeker,
                onClose = { onClosePressed(null) },
                onAuthCompleted = onAuthCompleted,
                onSignInWithEmail = {
                    navController.navigate(route = AuthNavigationScreens.SingleEntryMail())
                },
                onSignInWithGoogle = { accountDelegate.onSignInWithGooglePressed() },
                onSignInWithFacebook = { accountDelegate.onSignInWithFacebookPressed() },
                controller = navController
            )
        }
        composable<AuthNavigationScreens.GuidedOnboardingPublisher> { _ ->
            GuidedOnboardingScreen(
                type = GuidedOnboardingUserType.Publisher,
                onClose = { onBackPressed(null) },
                onAuthCompleted = onAuthCompleted,
                onSignInWithEmail = {
                    navController.navigate(route = AuthNavigationScreens.SingleEntryMail())
                },
                onSignInWithGoogle = { accountDelegate.onSignInWithGooglePressed() },
                onSignInWithFacebook = { accountDelegate.onSignInWithFacebookPressed() },
                controller = navController
            )
        }
        // This route receives uid, regToken, provider and the new-user flag. The mail screen, the
        // login screen and guided onboarding all build it from the same four fields.
        composable<AuthNavigationScreens.AcceptRegistrationConsents> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.AcceptRegistrationConsents>()
            AcceptRegistrationConsentsScreen(
                uid = model.uid,
                regToken = model.regToken,
                socialLoginProvider = model.socialLoginProvider,
                newUser = model.isNewUser,
                onAcceptConsents = {
                    lifecycleScope.launch { acceptRegistrationConsentsAction(accountDelegate) }
                },
                onClose = { onClosePressed(it) },
                onHelpClick = { goToHelpPage() },
                onPrivacyClick = { goToPrivacyPolicy() },
                onTermsClick = { goToTermsAndConditions() },
                onSignInWithEmail = {
                    navController.navigate(route = AuthNavigationScreens.SingleEntryMail())
                }
            )
        }
        // OTP navigation in the graph
        composable<AuthNavigationScreens.LinkAccountsSendEmail> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.LinkAccountsSendEmail>()
            LinkAccountsSendEmailScreen(
                email = model.email,
                authToken = model.authToken,
                provider = model.provider,
                onClosePressed = { onClosePressed(null) },
                onForgotPasswordPressed = {
                    navController.navigate(
                        AuthNavigationScreens.RememberPassword(email = model.email)
                    )
                },
                onNavigateToIntroduceCode = { vToken, authToken, provider ->
                    navController.navigate(
                        AuthNavigationScreens.LinkAccountsIntroduceCode(
                            vToken = vToken,
                            authToken = authToken,
                            provider = provider,
                            email = model.email
                        )
                    )
                }
            )
        }
        composable<AuthNavigationScreens.LinkAccountsIntroduceCode> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.LinkAccountsIntroduceCode>()
            // This local flag shadows the shared one, so OTP loading never leaks into the other
            // screens. It starts true when a code was already autofilled, for example "123456",
            // and false when the code is blank or whitespace.
            val showLoading = remember {
                mutableStateOf(autoFillOtpCode.value.isNotBlank())
            }
            LinkAccountsIntroduceCodeScreen(
                onBackPressed = { onBackPressed(null) },
                onCloseAuthFlow = { source, _, provider ->
                    navController.navigate(
                        AuthNavigationScreens.LinkAccountsSuccess(
                            email = model.email,
                            provider = provider,
                            source = source
                        )
                    )
                },
                onLinkAccounts = {
                    lifecycleScope.launch { linkAccountsIntroduceCodeAction(accountDelegate) }
                },
                autoFillOtpCode = autoFillOtpCode,
                showLoading = showLoading,
                vToken = model.vToken,
                authToken = model.authToken,
                provider = model.provider,
                email = model.email
            )
        }
        composable<AuthNavigationScreens.LinkAccountsSuccess> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.LinkAccountsSuccess>()
            LinkAccountsSuccessScreen(
                source = model.source,
                provider = model.provider,
                email = model.email,
                onClosePressed = { onClosePressed(null) },
                onReturnToSource = {
                    onAuthCompleted(1800)
                }
            )
        }
        // The email sent on is the one from this route, whatever the screen's callback does.
        composable<AuthNavigationScreens.SendMagicLinkEmail> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SendMagicLinkEmail>()
            SendMagicLinkEmailScreen(
                onSendMagicLink = {
                    navController.navigate(AuthNavigationScreens.MagicLinkEmailSent(email = model.email))
                }
            )
        }
        composable<AuthNavigationScreens.MagicLinkEmailSent> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.MagicLinkEmailSent>()
            MagicLinkSentScreen(
                email = model.email,
                onClose = { onClosePressed(null) }
            )
        }
        composable<AuthNavigationScreens.EmailValidation> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.EmailValidation>()
            // The router is resolved with the Context of this composition rather than the context
            // parameter. Its email, contact and home actions therefore run against the context
            // hosting this destination.
            val localContext = LocalContext.current
            val router = koinInject<EmailValidationRouter> { parametersOf(localContext) }
            EmailValidationScreen(
                email = model.email,
                loginSource = model.loginSource,
                onCloseFlow = { onClosePressed(1800) },
                onOpenEmailApp = router::openEmail,
                onOpenContactForm = router::openContactForm,
                onOpenHome = router::openHome,
                validationToken = model.emailValidationToken
            )
        }
    }
}

/**
 * This wrapper is shared by the seeker and publisher destinations so both route consent acceptance
 * the same way. Only the type and the close behaviour differ between them.
 */
@Composable
private fun GuidedOnboardingScreen(
    type: GuidedOnboardingUserType,
    onClose: () -> Unit,
    onAuthCompleted: (resultCode: Int) -> Unit,
    onSignInWithEmail: () -> Unit,
    onSignInWithGoogle: () -> Unit,
    onSignInWithFacebook: () -> Unit,
    controller: NavHostController
) {
    GuidedOnboardingBenefitsScreen(
        type = type,
        onClose = onClose,
        onAuthCompleted = onAuthCompleted,
        onSignInWithEmail = onSignInWithEmail,
        onSignInWithGoogle = onSignInWithGoogle,
        onSignInWithFacebook = onSignInWithFacebook,
        onAcceptConsents = { accountUseCasesArgs ->
            controller.navigate(
                route = AuthNavigationScreens.AcceptRegistrationConsents(
                    uid = accountUseCasesArgs.uid,
                    regToken = accountUseCasesArgs.regToken,
                    socialLoginProvider = accountUseCasesArgs.socialLoginProvider,
                    isNewUser = accountUseCasesArgs.isNewUser
                )
            )
        }
    )
}
