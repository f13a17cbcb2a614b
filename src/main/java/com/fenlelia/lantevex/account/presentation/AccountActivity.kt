/*
 * Hosts the account and authentication flow as one Compose screen. Each intent given to
 * loadNewScreen is mapped first to an InitialFragmentType and then to a start destination for
 * AccountNavigationGraph, and the content is set again with that destination. An error banner sits
 * above the graph, driven by mutable state the graph shares through its parameters. Back, close
 * and completion callbacks from the graph, the activity back callback and onAuthSuccess all end in
 * finish, with a result code set in most cases. A new intent carrying an OTP code only updates the
 * autofill state, and Google sign-in results are handed to the delegate.
 */
package com.fenlelia.lantevex.account.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.account.presentation.extensions.getChangePasswordToken
import com.fenlelia.lantevex.account.presentation.extensions.getMagicLinkCode
import com.fenlelia.lantevex.account.presentation.extensions.getMagicLinkToken
import com.fenlelia.lantevex.account.presentation.extensions.getOtpCode
import com.fenlelia.lantevex.account.presentation.extensions.getValidateEmailToken
import com.fenlelia.lantevex.account.presentation.extensions.hasChangePasswordKeys
import com.fenlelia.lantevex.account.presentation.extensions.hasMagicLinkToken
import com.fenlelia.lantevex.account.presentation.extensions.hasOtpCode
import com.fenlelia.lantevex.account.presentation.extensions.hasValidateEmailToken
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.account.presentation.navigation.AccountNavigationGraph
import com.fenlelia.lantevex.account.presentation.navigation.AuthNavigationScreens
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.account.router.AccountRouter
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.R
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AccountActivity : BaseActivity(), AccountActionCallbacks {

    /**
     * Koin creates this lazily on first access, passing this activity and the value 1802 as
     * parameters.
     */
    private val accountDelegate: AccountDelegate by inject { parametersOf(this, 1802) }
    /**
     * When non-null, the back callback runs this and skips the fragment back stack and close
     * handling.
     */
    private var onBackPressedAction: (() -> Unit)? = null
    /**
     * Compose state read inside setContent, so changing it re-keys the LaunchedEffect that handles
     * magic-link navigation.
     */
    private val currentIntent = mutableStateOf<Intent?>(null)
    private val accountRouter: AccountRouter by inject { parametersOf(this) }
    /**
     * Passed into the navigation graph; onNewIntent writes an incoming OTP code here so the open
     * screen can fill it in without being rebuilt.
     */
    private var autoFillOtpCode = mutableStateOf("")
    /**
     * Shared with the graph, which can show the banner; the banner's own close action sets this
     * back to false.
     */
    private val showErrorBanner: MutableState<Boolean> = mutableStateOf(false)
    private val errorBannerMessage: MutableState<String> = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentIntent.value = intent
        loadNewScreen(intent)
        // Back handling is checked in order: the custom action first, then fragment back stack
        // popping, then closing the activity.
        addBackPressedCallback {
            if (onBackPressedAction != null) {
                onBackPressedAction?.invoke()
            } else if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                doClose()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An OTP intent leaves both the shown screen and currentIntent unchanged; any other intent
        // resolves a new start destination and sets the content again.
        if (intent.hasOtpCode()) {
            autoFillOtpCode.value = intent.getOtpCode()
        } else {
            loadNewScreen(intent)
            currentIntent.value = intent
        }
    }

    private fun loadNewScreen(intent: Intent?) {
        // The start destination is resolved once, outside composition, and captured by the content
        // lambda below.
        val initialScreen = getScreenType(intent)
        val screenInto = getScreenFromType(initialScreen, intent)
        setContent {
            val currentIntentValue = currentIntent.value
            RETheme {
                val navController = rememberNavController()
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LantevexBanner(
                        visible = showErrorBanner,
                        bannerType = BannerType.topError,
                        iconRes = null,
                        content = { Text(text = errorBannerMessage.value) },
                        onClose = { showErrorBanner.value = false }
                    )
                    AccountNavigationGraph(
                        navController = navController,
                        startDestination = screenInto,
                        modifier = Modifier
                            .then(Modifier.padding(top = topPadding)),
                        onBackPressed = { result: Int? ->
                            if (!navController.popBackStack()) {
                                setResultAndFinish(result)
                            }
                        },
                        onClosePressed = {
                            setResultAndFinish(it)
                        },
                        onAuthCompleted = {
                            setResultAndFinish(it)
                        },
                        goToTermsAndConditions = { accountRouter.openLegalConditions() },
                        goToPrivacyPolicy = { accountRouter.openPrivacyTerms() },
                        goToHelpPage = { accountRouter.goToHelpLink() },
                        accountDelegate = accountDelegate,
                        lifecycle = lifecycle,
                        lifecycleScope = lifecycleScope,
                        context = this@AccountActivity,
                        autoFillOtpCode = autoFillOtpCode,
                        showErrorBanner = showErrorBanner,
                        errorBannerMessage = errorBannerMessage,
                    )
                }

                // Runs on first composition and again whenever currentIntent changes. It reads the
                // intent passed to loadNewScreen, not currentIntentValue. For example, an intent
                // with a magic-link token and no change-password or validation keys and no
                // EXTRA_LOAD_LOGIN resolves to SingleEntryMail, so the graph starts on an empty
                // SingleEntryMail and this then navigates to one carrying the magic-link code and
                // token.
                LaunchedEffect(currentIntentValue) {
                    if (screenInto is AuthNavigationScreens.SingleEntryMail) {
                        if (intent?.hasMagicLinkToken() == true) {
                            navController.navigate(
                                AuthNavigationScreens.SingleEntryMail(
                                    magicLinkCode = intent.getMagicLinkCode(),
                                    magicLinkToken = intent.getMagicLinkToken()
                                )
                            )
                        }
                    }
                }
            }
        }
        // Runs after setContent has set the content view; if no view is returned, edge-to-edge
        // setup is skipped.
        getCurrentView()?.let {
            configureEdgeToEdge(it)
        }
    }

    /**
     * Used by the graph callbacks; the result code comes from the graph as given, and finish plays
     * the slide-down animation.
     */
    private fun setResultAndFinish(result: Int?) {
        result?.let {
            setResult(it)
        }
        finish()
    }

    /**
     * Order sets precedence: change-password keys win over an email validation token, and both win
     * over EXTRA_LOAD_LOGIN. If that extra is missing or is not an InitialFragmentType, the safe
     * cast yields null and SingleEntryMail is used.
     */
    private fun getScreenType(intent: Intent?): InitialFragmentType {
        return when {
            intent.hasChangePasswordKeys() -> InitialFragmentType.ChangePassword
            intent.hasValidateEmailToken() -> InitialFragmentType.EmailValidation
            else -> intent?.extras?.getSerializable("EXTRA_LOAD_LOGIN") as? InitialFragmentType
                ?: InitialFragmentType.SingleEntryMail
        }
    }

    /**
     * Every screen built from an extra falls back to an empty string when the extra is absent, so
     * destinations never receive null text.
     */
    private fun getScreenFromType(
        screenType: InitialFragmentType,
        intent: Intent?
    ): AuthNavigationScreens {
        return when (screenType) {
            // The six Benefits types all map to an AuthWall, differing only in the BenefitsType
            // that supplies its content.
            InitialFragmentType.BenefitsFavorite -> authenticationWall(
                BenefitsType.FAVORITE
            )

            InitialFragmentType.BenefitsDiscard -> authenticationWall(
                BenefitsType.DISCARD
            )

            InitialFragmentType.BenefitsCreateAlert -> authenticationWall(
                BenefitsType.CREATE_ALERT
            )

            InitialFragmentType.BenefitsConfigAlert -> authenticationWall(
                BenefitsType.CONFIG_ALERT
            )

            InitialFragmentType.BenefitsPublishAd -> authenticationWall(
                BenefitsType.PUBLISH_AD
            )

            InitialFragmentType.BenefitsScoreNeighbourhood -> authenticationWall(
                BenefitsType.SCORE_NEIGHBOURHOOD
            )

            InitialFragmentType.ChangePassword -> AuthNavigationScreens.ChangePassword(token = intent.getChangePasswordToken())
            InitialFragmentType.RecoverPassword -> AuthNavigationScreens.RememberPassword(
                intent?.extras?.getString(
                    "EXTRA_EMAIL"
                ).orEmpty()
            )

            InitialFragmentType.SingleEntryMail -> AuthNavigationScreens.SingleEntryMail()
            // Login and Register share the destinations of their SingleEntry counterparts, each
            // prefilled with EXTRA_EMAIL when present.
            InitialFragmentType.SingleEntryLogin, InitialFragmentType.Login -> AuthNavigationScreens.SingleEntryLogin(
                intent?.extras?.getString(
                    "EXTRA_EMAIL"
                ).orEmpty()
            )

            InitialFragmentType.SingleEntryRegister, InitialFragmentType.Register -> AuthNavigationScreens.SingleEntryRegister(
                intent?.extras?.getString(
                    "EXTRA_EMAIL"
                ).orEmpty()
            )

            InitialFragmentType.GuidedOnboardingBenefitsSeeker -> AuthNavigationScreens.GuidedOnboardingSeeker
            InitialFragmentType.GuidedOnboardingBenefitsPublisher -> AuthNavigationScreens.GuidedOnboardingPublisher
            // If the parcelable is absent, email, authToken and provider all become empty strings.
            InitialFragmentType.LinkAccounts -> {
                val linkAccountsArguments =
                    intent?.extras?.getParcelable<LinkAccountsArguments>("EXTRA_LINK_ACCOUNT_ARGUMENTS")
                AuthNavigationScreens.LinkAccountsSendEmail(
                    email = linkAccountsArguments?.email.orEmpty(),
                    authToken = linkAccountsArguments?.authToken.orEmpty(),
                    provider = linkAccountsArguments?.provider.orEmpty()
                )
            }

            InitialFragmentType.EmailValidation -> AuthNavigationScreens.EmailValidation(
                email = intent?.extras?.getString("EXTRA_EMAIL").orEmpty(),
                loginSource = intent?.extras?.getString("EXTRA_SOURCE_SCREEN").orEmpty(),
                emailValidationToken = intent.getValidateEmailToken()
            )

            // Missing arguments give empty uid, regToken and provider, with isNewUser defaulting
            // to false.
            InitialFragmentType.AcceptConsents -> {
                val args =
                    intent?.extras?.getParcelable<AcceptConsentsArguments>("EXTRA_ACCEPT_CONSENTS_ARGUMENTS")
                AuthNavigationScreens.AcceptRegistrationConsents(
                    uid = args?.uid.orEmpty(),
                    regToken = args?.regToken.orEmpty(),
                    socialLoginProvider = args?.socialLoginProvider.orEmpty(),
                    isNewUser = args?.isNewUser ?: false
                )
            }
        }
    }

    /**
     * Title, image and both benefits come from the type's uiModel; only the close-button flag is
     * decided here.
     */
    private fun authenticationWall(benefitsType: BenefitsType): AuthNavigationScreens.AuthWall {
        return AuthNavigationScreens.AuthWall(
            title = benefitsType.uiModel.title,
            image = benefitsType.uiModel.image,
            firstBenefit = benefitsType.uiModel.firstBenefit,
            secondBenefit = benefitsType.uiModel.secondBenefit,
            showCloseButton = benefitsType.showCloseButton()
        )
    }

    /**
     * Only CREATE_ALERT shows a close button; every other benefits wall hides it.
     */
    private fun BenefitsType.showCloseButton(): Boolean = when (this) {
        BenefitsType.CREATE_ALERT -> true
        else -> false
    }

    override fun onAuthError(authGenericError: Int?, bannerFeedbackUnderstoodButton: Int?) {}

    /**
     * Sets 1800, where doClose sets 1801; setResultAndFinish instead passes on whatever code the
     * graph supplies.
     */
    override fun onAuthSuccess() {
        setResult(1800)
        finish()
    }

    /**
     * Every finish call in this class, whether from the graph callbacks, doClose or onAuthSuccess,
     * goes through here and replaces the default exit transition with stay and slide_to_bottom.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.stay,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_bottom
        )
    }

    /**
     * Reached from the back callback when no custom action is set and the fragment back stack has
     * one entry or none.
     */
    private fun doClose() {
        setResult(1801)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate decides from the request code alone whether the result belongs to Google
        // sign-in; all other results go to the base class.
        if (accountDelegate.shouldHandleGoogleSignIn(requestCode)) {
            accountDelegate.handleActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
