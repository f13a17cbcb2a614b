/*
 * Sets up the Compose navigation host for the account flows: social and email sign-in,
 * registration, password recovery, consent acceptance, account linking by emailed code, magic
 * links and email validation. Each destination decodes its typed route with toRoute and hands
 * those values and callbacks to one screen. Screens move forward by navigating to another route
 * object that carries the data the next screen needs. They leave the graph through the host's
 * onBackPressed, onClosePressed or onAuthCompleted callbacks, which take an optional result code.
 * Alongside the graph, the delegate's state stream is collected, and that collector shares the
 * loading flag, the error banner states and the nav controller with the destinations.
 */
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
 * Passed as loginSource to the email validation route from both the single entry login screen and
 * the register screen, so the validation screen receives the same source value from either path.
 */
private const val EMAIL_VALIDATION_LOGIN_SOURCE = "email_validation_login"

/**
 * The whole graph is declared in one composable, so it exceeds the length rule this suppression
 * silences.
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
    // One loading flag is remembered here and shared by the mail, login and register screens and
    // by the state collector. Navigation callbacks clear it before moving on, so the next screen
    // does not open with a spinner left over from the one before.
    val showLoading = remember { mutableStateOf(false) }
    // The value returned by init is both the key of the effect below and the stream handed to
    // collectAccountStates.
    val accountUiFlow = accountDelegate.init()
    // The effect is keyed on the stream, so it restarts only when init returns a different object.
    // The collection is launched in lifecycleScope, not in the effect's own scope, so leaving the
    // composition cancels the effect but not that child job.
    LaunchedEffect(accountUiFlow) {
        lifecycleScope.launch {
            // The collector gets every piece of shared state it may touch: the loading and banner
            // states, the nav controller and the close and completion callbacks. Through these it
            // can change the UI or leave the graph from outside any single destination.
            collectAccountStates(
                accountStates = accountUiFlow,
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
    // The start destination comes from the caller, so the graph can open on any of the typed
    // routes below rather than on a fixed first screen.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // The wall's image, title and two benefit bullets are resource ids carried in the route.
        // The route's showCloseButton flag decides whether the back button is shown.
        composable<AuthNavigationScreens.AuthWall> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.AuthWall>()
            // Email login opens the mail entry screen with default route arguments. The social
            // buttons call the delegate directly, and back exits with no result code.
            AuthenticationWallScreen(
                imageId = model.image,
                titleId = model.title,
                firstBulletId = model.firstBenefit,
                secondBulletId = model.secondBenefit,
                onLoginWithEmailPressed = {
                    navController.navigate(
                        route = AuthNavigationScreens.SingleEntryMail()
                    )
                },
                onSignInWithFacebookPressed = { accountDelegate.onSignInWithFacebookPressed() },
                onSignInWithGooglePressed = { accountDelegate.onSignInWithGooglePressed() },
                showBackButton = model.showCloseButton,
                onBackPressed = { onBackPressed(null) }
            )
        }
        // Opens with the token carried in the route. From here the user can move to mail entry or
        // password recovery, and close leaves through onBackPressed with no result code.
        composable<AuthNavigationScreens.ChangePassword> { backStackEntry ->
            val token =
                backStackEntry
                    .toRoute<AuthNavigationScreens.ChangePassword>()
                    .token
            // The logout callback is launched in lifecycleScope because the delegate's logout has
            // to run in a coroutine.
            ChangePasswordScreen(
                token = token,
                goToSingleEntryMailScreen = {
                    navController.navigate(
                        route = AuthNavigationScreens.SingleEntryMail()
                    )
                },
                goToRememberPasswordScreen = {
                    navController.navigate(
                        route = AuthNavigationScreens.RememberPassword()
                    )
                },
                onCloseClicked = { onBackPressed(null) },
                logout = { lifecycleScope.launch { accountDelegate.logout() } }
            )
        }
        // The recovery form is prefilled from the route's email.
        composable<AuthNavigationScreens.RememberPassword> { backStackEntry ->
            val params = backStackEntry.toRoute<AuthNavigationScreens.RememberPassword>()
            val state = RecoverPasswordUiModel(mail = FormTextViewModel(params.email.trim()))
            // Both outgoing callbacks pass on the email the screen hands back, which may differ
            // from the prefilled one, to either the magic link sent screen or the login screen.
            RememberPasswordScreen(
                recoverPasswordUiModel = state,
                onCloseClicked = { onBackPressed(null) },
                logout = { lifecycleScope.launch { accountDelegate.logout() } },
                goToMagicLink = { email ->
                    navController.navigate(AuthNavigationScreens.MagicLinkEmailSent(email = email))
                },
                goToLogin = { email ->
                    navController.navigate(AuthNavigationScreens.SingleEntryLogin(email = email))
                }
            )
        }
        // The magic link code and token come from the route and are passed through to the screen
        // together with the shared loading state.
        composable<AuthNavigationScreens.SingleEntryMail> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SingleEntryMail>()
            // Every forward action, social sign-ins included, clears showLoading first. Consent
            // navigation copies uid, regToken, provider and the new-user flag from the screen's
            // result into the route. Login and register receive the email the screen hands back.
            SingleEntryMailScreen(
                onCloseClicked = { onClosePressed(null) },
                onSignInWithGooglePressed = {
                    showLoading.value = false
                    accountDelegate.onSignInWithGooglePressed()
                },
                onSignInWithFacebookPressed = {
                    showLoading.value = false
                    accountDelegate.onSignInWithFacebookPressed()
                },
                goToAcceptConsents = {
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
                goToLogin = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.SingleEntryLogin(email = it))
                },
                goToRegister = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.SingleEntryRegister(email = it))
                },
                logout = { lifecycleScope.launch { accountDelegate.logout() } },
                magicLinkCode = model.magicLinkCode,
                magicLinkToken = model.magicLinkToken,
                showLoading = showLoading
            )
        }
        // The login screen forwards its own result code on close. Later steps reuse the email from
        // this route, not from the screen, when they open recovery and email validation.
        composable<AuthNavigationScreens.SingleEntryLogin> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SingleEntryLogin>()
            // The magic link callback passes on the email supplied by the screen. Each other
            // forward callback clears showLoading before it navigates.
            SingleEntryLoginScreen(
                email = model.email,
                onCloseClicked = { onClosePressed(it) },
                logout = { lifecycleScope.launch { accountDelegate.logout() } },
                goToRememberPassword = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.RememberPassword(email = model.email))
                },
                goToEmailValidation = {
                    showLoading.value = false
                    navController.navigate(
                        AuthNavigationScreens.EmailValidation(
                            email = model.email,
                            loginSource = EMAIL_VALIDATION_LOGIN_SOURCE
                        )
                    )
                },
                goToMagicLink = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.MagicLinkEmailSent(email = it))
                },
                goToAcceptConsents = {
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
        // Edit email goes back through onBackPressed with no code, which pops out of the screen.
        // Close, by contrast, forwards the screen's own result code through onClosePressed.
        composable<AuthNavigationScreens.SingleEntryRegister> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SingleEntryRegister>()
            // Email validation and password recovery both use the email from this route, and each
            // clears the shared loading flag before navigating.
            SingleEntryRegisterScreen(
                email = model.email,
                onEditEmailClick = { onBackPressed(null) },
                onCloseClicked = { onClosePressed(it) },
                logout = { lifecycleScope.launch { accountDelegate.logout() } },
                goToEmailValidation = {
                    showLoading.value = false
                    navController.navigate(
                        AuthNavigationScreens.EmailValidation(
                            email = model.email,
                            loginSource = EMAIL_VALIDATION_LOGIN_SOURCE
                        )
                    )
                },
                goToRememberPassword = {
                    showLoading.value = false
                    navController.navigate(AuthNavigationScreens.RememberPassword(email = model.email))
                },
                showLoading = showLoading
            )
        }
        // The seeker variant closes through onClosePressed, while the publisher variant below
        // closes through onBackPressed. Both pass no result code.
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
        // The rest of the wiring is the same as the seeker variant, including email sign-in
        // opening mail entry with default arguments.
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
        // All four route values are forwarded unchanged. Legal, privacy and help links are
        // delegated to the host callbacks.
        composable<AuthNavigationScreens.AcceptRegistrationConsents> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.AcceptRegistrationConsents>()
            // The alternative login path returns to mail entry with default arguments, and close
            // forwards the screen's own result code.
            AcceptRegistrationConsentsScreen(
                uid = model.uid,
                regToken = model.regToken,
                socialLoginProvider = model.socialLoginProvider,
                isNewUser = model.isNewUser,
                onLegalNoticeClicked = { goToTermsAndConditions() },
                onPrivacyPolicyClicked = { goToPrivacyPolicy() },
                logout = { lifecycleScope.launch { accountDelegate.logout() } },
                goToHelpLink = { goToHelpPage() },
                goToAlternativeLogin = {
                    navController.navigate(route = AuthNavigationScreens.SingleEntryMail())
                },
                onCloseClicked = { onClosePressed(it) }
            )
        }
        // OTP navigation in the graph
        composable<AuthNavigationScreens.LinkAccountsSendEmail> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.LinkAccountsSendEmail>()
            // Opening the code entry screen passes on the tokens and provider supplied by the
            // screen, but the email stays the one from this route, so it follows the user through
            // to the success screen.
            LinkAccountsSendEmailScreen(
                email = model.email,
                authToken = model.authToken,
                provider = model.provider,
                onCloseClicked = { onClosePressed(null) },
                goToRememberPasswordScreen = {
                    navController.navigate(
                        AuthNavigationScreens.RememberPassword(email = model.email)
                    )
                },
                goToOtpSentSuccessScreen = { vToken, authToken, provider ->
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
        // The code field is bound to the host's autoFillOtpCode state, so a code written there by
        // the host appears in this screen.
        composable<AuthNavigationScreens.LinkAccountsIntroduceCode> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.LinkAccountsIntroduceCode>()
            // Starts true when a code was already autofilled, for example "123456", and false when
            // the code is blank or whitespace.
            val otpCodeAutomaticallyIntroduced = remember {
                // remember evaluates this only when the entry is first composed, so later writes
                // to autoFillOtpCode do not recompute the flag. The screen receives the flag as
                // mutable state.
                mutableStateOf(autoFillOtpCode.value.isNotBlank())
            }
            // Close goes back through onBackPressed rather than closing the flow. The middle value
            // the success callback receives is ignored, and the email comes from the route.
            LinkAccountsIntroduceCodeScreen(
                onCloseClicked = { onBackPressed(null) },
                goToOtpLinkSuccess = { source, _, provider ->
                    navController.navigate(
                        AuthNavigationScreens.LinkAccountsSuccess(
                            email = model.email,
                            provider = provider,
                            source = source
                        )
                    )
                },
                logout = { lifecycleScope.launch { accountDelegate.logout() } },
                otpCode = autoFillOtpCode,
                otpCodeAutomaticallyIntroduced = otpCodeAutomaticallyIntroduced,
                vToken = model.vToken,
                authToken = model.authToken,
                provider = model.provider,
                email = model.email
            )
        }
        // Finishing completes authentication with the fixed result code 1800, while close exits
        // with no code.
        composable<AuthNavigationScreens.LinkAccountsSuccess> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.LinkAccountsSuccess>()
            // The source, email and provider all arrive through the route built by the code entry
            // step.
            LinkAccountsSuccessScreen(
                source = model.source,
                userEmail = model.email,
                provider = model.provider,
                onCloseClick = { onClosePressed(null) },
                onFinish = {
                    onAuthCompleted(1800)
                }
            )
        }
        // The magic link sent screen receives the email from this route, not from anything the
        // screen reports.
        composable<AuthNavigationScreens.SendMagicLinkEmail> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.SendMagicLinkEmail>()
            SendMagicLinkEmailScreen(
                onMagicLinkClicked = {
                    navController.navigate(AuthNavigationScreens.MagicLinkEmailSent(email = model.email))
                }
            )
        }
        // The only exit is close, which passes no result code.
        composable<AuthNavigationScreens.MagicLinkEmailSent> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.MagicLinkEmailSent>()
            MagicLinkSentScreen(
                email = model.email,
                onCloseClicked = { onClosePressed(null) }
            )
        }
        // Close always reports the fixed result code 1800, whichever screen led here.
        composable<AuthNavigationScreens.EmailValidation> { backStackEntry ->
            val model = backStackEntry.toRoute<AuthNavigationScreens.EmailValidation>()
            // The context is read from the current composition here, not taken from the graph's
            // context parameter.
            val localContext = LocalContext.current
            // The router is resolved from Koin with that composition context as its parameter.
            // Opening email, the contact form and home are delegated to its methods.
            val router = koinInject<EmailValidationRouter> { parametersOf(localContext) }
            // The validation token comes from the route. The login and register screens leave it
            // at its default because they set only email and loginSource.
            EmailValidationScreen(
                email = model.email,
                loginSource = model.loginSource,
                emailValidationToken = model.emailValidationToken,
                onCloseClicked = { onClosePressed(1800) },
                openEmail = router::openEmail,
                openContactForm = router::openContactForm,
                goToHome = router::openHome
            )
        }
    }
}

/**
 * Shared by both onboarding destinations, which differ only in user type and close callback.
 * onAuthCompleted here takes a non-null code, and the graph's nullable-code callback is accepted
 * for it.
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
    // The benefits screen reports success straight through onAuthCompleted. Its consent result is
    // mapped field by field into the consent route, just as on the mail and login screens.
    GuidedOnboardingBenefitsScreen(
        userType = type,
        onClosePressed = onClose,
        onAuthSuccess = onAuthCompleted,
        onContinueWithEmailPressed = onSignInWithEmail,
        onSignInWithGooglePressed = onSignInWithGoogle,
        onSignInWithFacebookPressed = onSignInWithFacebook,
        goToAcceptConsents = { accountUseCasesArgs ->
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
