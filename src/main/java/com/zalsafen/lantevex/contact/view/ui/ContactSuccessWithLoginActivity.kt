/*
 * Runs the screen shown after a contact, where the user can log in by email and password or
 * through Google or Facebook, then returns a result to the screen that started it. The contact
 * view model's state drives what is drawn, and its side effects end the activity or raise an error
 * banner. The account view model handles the login, social sign-in, account linking and consent
 * flows. Its states and side effects are mostly forwarded back into the contact view model
 * (loading, errors, link accounts, consents, OTP), so the contact view model stays the single
 * source of what the screen shows. Callers build the launch intent with getIntent, whose extras
 * are read lazily here and passed on to every login or close call.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.putParcelableExtra
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.OptionalExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.ui.R as ContactR
import com.zalsafen.lantevex.contact.view.ui.screen.ContactSuccessWithLoginScreen
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactSuccessWithLoginViewModel
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ContactSuccessWithLoginActivity : BaseActivity() {

    /**
     * Screen state owner; receives the activity as a Koin parameter, as does the account view
     * model below.
     */
    private val viewModel: ContactSuccessWithLoginViewModel by viewModel { parametersOf(this) }

    /**
     * Handles the email, social, linking and consent flows. Its outcomes are translated into calls
     * on the contact view model or into closing the screen.
     */
    private val accountViewModel: AccountViewModel by viewModel { parametersOf(this) }

    /**
     * A missing extra yields an empty string rather than null, since orEmpty is applied.
     */
    private val email: String by lazy { intent.getStringExtra(EXTRA_EMAIL).orEmpty() }

    private val hasAlertCreated: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_ALERT_CREATED, false)
    }

    private val propertyKeyPresentationModel: PropertyKeyPresentationModel? by OptionalExtraDelegate(
        EXTRA_PROPERTY_KEY
    )

    /**
     * getIntent accepts a null purchase type and writes it as a null extra; the safe cast then
     * yields null and this falls back to SECOND_HAND.
     */
    private val purchaseType: PurchaseType by lazy {
        intent.getSerializableExtra(EXTRA_PURCHASE_TYPE) as? PurchaseType
            ?: PurchaseType.SECOND_HAND
    }

    private val isPremiumAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_PREMIUM, false)
    }

    private val isAdvancedAd: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_ADVANCED_AD, false)
    }

    /**
     * Read with a non-safe cast, so the extra must be present; getIntent always writes it from a
     * non-null parameter.
     */
    private val originPageType: PageType by lazy {
        intent.getSerializableExtra(EXTRA_ORIGIN_PAGE_TYPE) as PageType
    }

    /**
     * Both delegates get the same request code. Only the Google one is consulted in
     * onActivityResult; the Facebook result arrives through the callback passed to triggerSignIn.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(REQUEST_CODE_SIGN_IN)
    }

    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(REQUEST_CODE_SIGN_IN)
    }

    /**
     * Set from the password side effects of the account view model, one LinkAccountEmailInputError
     * value per side effect.
     */
    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)

    /**
     * Compose state so that setting it from a side effect recomposes the banner slot; the banner
     * also receives it as its visibility state.
     */
    private val showErrorBanner = mutableStateOf(false)

    /**
     * Remembers the provider of the consent form currently shown, so that closing the form can
     * report which provider it belonged to.
     */
    private val socialLoginProvider = mutableStateOf("")

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emission of the contact state calls setContent again with the new uiState, and
        // then reconfigures edge-to-edge.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    // The scaffold gets the whole uiState plus separate slots for success and
                    // error content and a top bar shared by all states.
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        successContent = { contentUiState ->
                            when (contentUiState) {
                                is ContactSuccessWithLoginState.ContactSuccessWithLoginUiState -> {
                                    // Email and password login go through the contact view model
                                    // together with all the launch values, while the two social
                                    // buttons go through the account view model.
                                    ContactSuccessWithLoginScreen(
                                        email = email,
                                        boldShortMessage = hasAlertCreated,
                                        bannerContent = {
                                            if (showErrorBanner.value) {
                                                // Only composed while the flag is true; the flag is
                                                // set by OnGenericError and OnInternetError from the
                                                // contact view model.
                                                LantevexBanner(
                                                    visible = showErrorBanner,
                                                    bannerType = BannerType.topError,
                                                    iconRes = ContactR.drawable.ic_info,
                                                    content = {
                                                        Text(text = stringResource(R.string.error_generic))
                                                    }
                                                )
                                                // The banner clears the flag itself when it hides,
                                                // so the next OnGenericError or OnInternetError can
                                                // set it to true again and show another banner.
                                            }
                                        },
                                        emailError = contentUiState.emailError,
                                        passwordError = contentUiState.passwordError,
                                        onForgotPassword = viewModel::onForgotPassword,
                                        onDoLogin = { emailString, password ->
                                            viewModel.onLogin(
                                                email = emailString,
                                                password = password,
                                                propertyKeyPresentationModel = propertyKeyPresentationModel,
                                                purchaseType = purchaseType,
                                                isPremiumAd = isPremiumAd,
                                                isAdvancedAd = isAdvancedAd,
                                                originPageType = originPageType
                                            )
                                        },
                                        onSignInWithFacebookPressed = accountViewModel::onSignInWithFacebookPressed,
                                        onSignInWithGooglePressed = accountViewModel::onSignInWithGooglePressed
                                    )
                                }

                                is ContactSuccessWithLoginState.NeedLinkAccounts -> {
                                    // This branch draws nothing. While it is composed it reports
                                    // the link-accounts screen for the provider and asks the
                                    // account view model to open it with the state's email, token
                                    // and provider.
                                    accountViewModel.onLinkAccountsShown(contentUiState.socialLoginProvider)
                                    accountViewModel.goToLinkAccounts(
                                        LinkAccountsArguments(
                                            email = contentUiState.email,
                                            authToken = contentUiState.authToken,
                                            provider = contentUiState.socialLoginProvider
                                        )
                                    )
                                }

                                is ContactSuccessWithLoginState.NeedCompleteRegister -> {
                                    // Stored before the form is drawn, so the close button's
                                    // dismissConsentsForm can track the right provider.
                                    socialLoginProvider.value = contentUiState.socialLoginProvider
                                    accountViewModel.onAcceptRegistrationConsentsShown(
                                        contentUiState.socialLoginProvider
                                    )
                                    // Continuing builds the consent request from this state's uid,
                                    // regToken, provider and isNewUser, and passes the user's
                                    // newsletter choice alongside it.
                                    AcceptRegistrationConsents(
                                        onContinueClicked = { newsletterConsent ->
                                            accountViewModel.onContinueAcceptConsentsPressed(
                                                AcceptRegistrationConsentsRequestPresentationModel(
                                                    uid = contentUiState.uid,
                                                    regToken = contentUiState.regToken,
                                                    socialLoginProvider = contentUiState.socialLoginProvider,
                                                    isNewUser = contentUiState.isNewUser
                                                ),
                                                newsletterConsent
                                            )
                                        },
                                        onLegalNoticeClicked = {
                                            accountViewModel.onGoToLegalNoticePressed()
                                        },
                                        onPrivacyPolicyClicked = {
                                            accountViewModel.onGoToPrivacyPolicyPressed()
                                        }
                                    )
                                }

                                is ContactSuccessWithLoginState.Loading -> {
                                    // Shown when the account view model emits ShowLoading, which
                                    // is forwarded here through showLoading.
                                    LantevexLoading()
                                }

                                is ContactSuccessWithLoginState.ShowFacebookEmailWarning -> {
                                    // The help title and URL come from string resources, and the
                                    // contact view model receives them as plain strings.
                                    LantevexFacebookEmailError(
                                        onOpenHelpClicked = {
                                            val contactByFacebookEmailErrorTitle =
                                                applicationContext.getString(R.string.help_facebook_login_title)
                                            val contactByFacebookEmailErrorUrl =
                                                applicationContext.getString(R.string.help_facebook_login_url)
                                            viewModel.onFacebookEmailErrorHelpClicked(
                                                contactByFacebookEmailErrorTitle,
                                                contactByFacebookEmailErrorUrl
                                            )
                                        },
                                        onAlternativeClicked = {
                                            viewModel.onFacebookEmailErrorAlternativeClicked()
                                        }
                                    )
                                }

                                else -> {}
                            }
                        },
                        errorContent = {
                            ErrorViewComposeComponent(
                                errorTypeType = if ((uiState as BaseViewModel.UiState.Error<*>) == BaseViewModel.UiState.Error.NetworkError) {
                                    // The cast holds only while the scaffold calls errorContent
                                    // for an Error state. NetworkError gets the network view;
                                    // every other error, custom ones included, gets the generic
                                    // view.
                                    ErrorViewType.NetworkErrorType
                                } else {
                                    ErrorViewType.GenericErrorType
                                }
                            )
                        },
                        topBar = {
                            TopAppBar(
                                title = {},
                                navigationIcon = {
                                    IconButton(
                                        onClick = {
                                            if (uiState is BaseViewModel.UiState.Success && uiState.data is ContactSuccessWithLoginState.NeedCompleteRegister) {
                                                // While the consent form is shown, closing also
                                                // tracks the dismissal with the stored provider; in
                                                // any other state it goes straight to the close
                                                // path.
                                                dismissConsentsForm()
                                            } else {
                                                showRecommendedAds()
                                            }
                                        },
                                        modifier = Modifier.size(40.dp),
                                        content = {
                                            Icon(
                                                imageVector = Icons.Filled.Close,
                                                contentDescription = null
                                            )
                                        }
                                    )
                                },
                                windowInsets = WindowInsets(0.dp)
                            )
                        }
                    )
                }
            }
            getCurrentView()?.let { view -> configureEdgeToEdge(view) }
        }

        // Contact side effects either finish the activity with a result or raise the error banner;
        // both error kinds show the same generic message.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { uiSideEffect ->
            when (uiSideEffect) {
                is ContactSuccessWithLoginSideEffect.OnContactSuccessWithDuplicates -> onContactFinishWithDuplicates(uiSideEffect.duplicatesAds)
                is ContactSuccessWithLoginSideEffect.OnContactSuccessWithLogin -> goBackFromAuthSuccess()
                // Setting the flag to true makes bannerContent compose LantevexBanner on the next
                // recomposition.
                ContactSuccessWithLoginSideEffect.OnGenericError, ContactSuccessWithLoginSideEffect.OnInternetError -> {
                    showErrorBanner.value = true
                }
            }
        }

        // Account states are translated rather than drawn: a successful login of any kind closes
        // through the same path as the close button, and errors become contact error calls.
        handleState(accountViewModel.state, lifecycleScope, lifecycle) { uiState ->
            when (uiState) {
                is BaseViewModel.UiState.Success -> {
                    when (uiState.data) {
                        // Email login, social login, accepted consents and completed linking are
                        // all treated as done and lead to showRecommendedAds.
                        AccountSuccessState.EmailLoginSuccess,
                        AccountSuccessState.SocialLoginSuccess,
                        AccountSuccessState.AcceptRegisterConsentsSuccess,
                        is AccountSuccessState.LinkAccountsCompleted -> {
                            showRecommendedAds()
                        }

                        AccountSuccessState.LogoutSuccess -> {
                            // A LogoutSuccess state shows the unauthorized message as a long
                            // toast.
                            longToast(R.string.error_unauthorized)
                        }

                        is AccountSuccessState.OtpSent -> {
                            // For OTP, the screen view is tracked with the provider, and then
                            // vToken, email, authToken and provider are handed to the contact view
                            // model.
                            val otpSent = uiState.data
                            accountViewModel.onIntroduceOTPShown(otpSent.provider)
                            viewModel.optSent(
                                vToken = otpSent.vToken,
                                email = otpSent.email,
                                authToken = otpSent.authToken,
                                socialLoginProvider = otpSent.provider
                            )
                        }
                    }
                }

                // Matched before the general Error branch below, which would otherwise catch it as
                // well. Both this and the custom NetworkError lead to the internet error.
                BaseViewModel.UiState.Error.NetworkError -> {
                    viewModel.showInternetError()
                }

                is BaseViewModel.UiState.Error -> {
                    // Only CustomError carries an AccountErrorState; any other error type falls to
                    // the else branch as a generic error.
                    if (uiState is BaseViewModel.UiState.Error.CustomError) {
                        when (uiState.error) {
                            AccountErrorState.NetworkError -> {
                                viewModel.showInternetError()
                            }

                            is AccountErrorState.SignInError -> {
                                viewModel.showGenericError()
                            }

                            AccountErrorState.UnauthorizedError -> {
                                // An unauthorized account error triggers a logout rather than a
                                // banner.
                                logout()
                            }

                            AccountErrorState.AcceptRegisterConsentsFailed -> {
                                viewModel.showGenericError()
                            }
                        }
                    } else {
                        viewModel.showGenericError()
                    }
                }

                BaseViewModel.UiState.Initial -> Unit
            }
        }

        // Account side effects start social sign-in, show loading, set field errors, or forward
        // the link and consent requirements to the contact view model; any other side effect is
        // ignored.
        handleSideEffect(accountViewModel.sideEffect, lifecycleScope, this) { uiSideEffect ->
            when (uiSideEffect) {
                AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn -> {
                    // Facebook reports back through this callback. Cancelling does nothing here,
                    // whereas a cancelled Google sign-in reports onSignInCanceled.
                    facebookSignInActivityDelegate.triggerSignIn(this) { result ->
                        when (result) {
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> Unit
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                                accountViewModel.onSignInWithFacebookFailed()
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                                accountViewModel.onFacebookInfoReceived(result)
                            }
                        }
                    }
                }

                AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn -> {
                    // Starts Google sign-in only; its outcome comes back through onActivityResult
                    // with REQUEST_CODE_SIGN_IN.
                    googleSignInActivityDelegate.triggerSignIn(this)
                }

                AccountSideEffect.ShowLoading -> viewModel.showLoading()
                // Each password validation side effect stores a matching
                // LinkAccountEmailInputError value: Invalid, Blank or TooShort.
                AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.Invalid
                }

                AccountSideEffect.EmailAccountSideEffect.OnMissingPassword -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.Blank
                }

                AccountSideEffect.EmailAccountSideEffect.OnPasswordTooShort -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.TooShort
                }

                // A failed login and a generic account error both end as the contact view model's
                // generic error, which shows the banner.
                AccountSideEffect.OnLoginFailed,
                AccountSideEffect.OnGenericError -> {
                    viewModel.showGenericError()
                }

                is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
                    val presentationModel = uiSideEffect.linkAccountsPresentationModel
                    viewModel.showLinkAccounts(
                        email = presentationModel.email,
                        regToken = presentationModel.authToken,
                        socialLoginProvider = presentationModel.provider
                    )
                }

                is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents -> {
                    val presentationModel =
                        uiSideEffect.acceptRegistrationConsentsRequestPresentationModel
                    viewModel.showAcceptConsents(
                        uid = presentationModel.uid,
                        regToken = presentationModel.regToken,
                        socialLoginProvider = presentationModel.socialLoginProvider,
                        isNewUser = presentationModel.isNewUser
                    )
                }

                else -> {}
            }
        }
        // Called last, after the contact and account state and side-effect collectors have all
        // been set up.
        viewModel.onViewLoaded()
    }

    /**
     * The close path: hands every value taken from the launch intent to onClosePressed. It is used
     * by the close button and after any successful login.
     */
    private fun showRecommendedAds() {
        viewModel.onClosePressed(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType
        )
    }

    /**
     * Same close path as showRecommendedAds, preceded by a tracking call with the provider stored
     * when the consent form was drawn.
     */
    private fun dismissConsentsForm() {
        viewModel.trackConsentsFormDismissed(socialLoginProvider.value)
        viewModel.onClosePressed(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType
        )
    }

    /**
     * Deprecated result API, kept because the Google delegate reports its outcome here.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only requests the Google delegate recognises are consumed here; all others go to the
        // superclass.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            val result = googleSignInActivityDelegate.onActivityResult(
                requestCode,
                resultCode,
                data
            )
            // Each Google outcome maps to one account view model call, except
            // SignInCurrentlyInProgress, which is ignored.
            when (result) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    Timber.i("Signed in: $result")
                    accountViewModel.onGoogleInfoReceived(result)
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    accountViewModel.onSignInCanceled()
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit
                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    accountViewModel.onSignInWithGoogleFailed()
                }

                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(result)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns RESULT_CODE_DUPLICATED_CONTACT with the duplicate ads stored under
     * EXTRA_DUPLICATE_ADS, so the caller can tell this result apart from a plain success and read
     * the data.
     */
    private fun onContactFinishWithDuplicates(duplicatesAds: DuplicateAdsArgumentsModel) {
        val bundle = Intent()
        bundle.putParcelableExtra(EXTRA_DUPLICATE_ADS, duplicatesAds)
        setResult(RESULT_CODE_DUPLICATED_CONTACT, bundle)
        finish()
    }

    private fun goBackFromAuthSuccess() {
        // Plain success result, with no data attached, then the activity closes.
        setResult(RESULT_CODE_SUCCESS_CONTACT)
        finish()
    }

    companion object {
        /**
         * Keys shared by getIntent and the lazy readers above; each pair must use the same
         * constant.
         */
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
        private const val EXTRA_ALERT_CREATED = "EXTRA_ALERT_CREATED"
        private const val EXTRA_PROPERTY_KEY = "EXTRA_PROPERTY_KEY"
        private const val EXTRA_PURCHASE_TYPE = "EXTRA_PURCHASE_TYPE"
        private const val EXTRA_IS_PREMIUM = "EXTRA_IS_PREMIUM"
        private const val EXTRA_IS_ADVANCED_AD = "EXTRA_IS_ADVANCED_AD"
        private const val EXTRA_ORIGIN_PAGE_TYPE = "EXTRA_ORIGIN_PAGE_TYPE"
        private const val EXTRA_DUPLICATE_ADS = "duplicatesAds"

        // Request code handed to both social sign-in delegates
        private const val REQUEST_CODE_SIGN_IN = 1802
        /**
         * Result codes checked by the caller: 3301 comes with duplicate ads, 1800 is a success
         * without data.
         */
        private const val RESULT_CODE_DUPLICATED_CONTACT = 3301
        private const val RESULT_CODE_SUCCESS_CONTACT = 1800

        /**
         * Builds the launch intent. originPageType must be non-null because the reader casts it
         * without a fallback, while a null purchaseType becomes SECOND_HAND when read.
         */
        fun getIntent(
            context: Context,
            email: String,
            hasAlertCreated: Boolean,
            propertyKeyPresentationModel: PropertyKeyPresentationModel?,
            purchaseType: PurchaseType?,
            isPremiumAd: Boolean,
            isAdvancedAd: Boolean,
            originPageType: PageType
        ): Intent =
            Intent(context, ContactSuccessWithLoginActivity::class.java).apply {
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_ALERT_CREATED, hasAlertCreated)
                putExtra(EXTRA_PROPERTY_KEY, propertyKeyPresentationModel)
                putExtra(EXTRA_PURCHASE_TYPE, purchaseType)
                putExtra(EXTRA_IS_PREMIUM, isPremiumAd)
                putExtra(EXTRA_IS_ADVANCED_AD, isAdvancedAd)
                putExtra(EXTRA_ORIGIN_PAGE_TYPE, originPageType)
            }
    }
}
