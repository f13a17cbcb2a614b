/*
 * Shows a login step after a contact action: an email/password form plus Facebook and Google
 * sign-in, and, when the sign-in flow asks for it, a registration-consents form, a link-accounts
 * hand-off or a Facebook email warning. Two view models work together:
 * ContactSuccessWithLoginViewModel owns the state that is rendered and the side effects that end
 * the activity, while AuthenticationWallViewModel runs the social sign-in flow. Most of the auth
 * wall's states and side effects are forwarded into the contact view model (showAcceptConsents,
 * showLinkAccounts, optSent, showGenericError), which then changes what is drawn. The launch
 * extras written by getIntent are read lazily and passed on to onLogin and onClosePressed. Google
 * results come back through onActivityResult, and Facebook results come back through a callback.
 */
package com.zalsafen.lantevex.contact.view.installed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallErrorState
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallSideEffect
import com.fenlelia.lantevex.account.presentation.model.AuthenticationWallState
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AuthenticationWallViewModel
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
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.OptionalExtraDelegate
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.contact.view.installed.ui.screen.ContactSuccessWithLoginScreen
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginSideEffect
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginState
import com.zalsafen.lantevex.contact.view.installed.ui.viewmodel.ContactSuccessWithLoginViewModel
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The activity closes itself in two ways: setResult plus finish, with one of two fixed result
 * codes, or through viewModel.onClosePressed, which every close path calls with the same five
 * launch values.
 */
class ContactSuccessWithLoginActivity : BaseActivity() {

    companion object {

        /**
         * These keys are shared by getIntent, which writes them, and by the lazy properties below,
         * which read them, so a key renamed in one place must be renamed in the other.
         */
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
        private const val EXTRA_ALERT_CREATED = "EXTRA_ALERT_CREATED"
        private const val EXTRA_PROPERTY_KEY = "EXTRA_PROPERTY_KEY"
        private const val EXTRA_PURCHASE_TYPE = "EXTRA_PURCHASE_TYPE"
        private const val EXTRA_IS_PREMIUM = "EXTRA_IS_PREMIUM"
        private const val EXTRA_IS_ADVANCED_AD = "EXTRA_IS_ADVANCED_AD"
        private const val EXTRA_ORIGIN_PAGE_TYPE = "EXTRA_ORIGIN_PAGE_TYPE"

        /**
         * The property key and the purchase type may be null here. A null purchase type is read
         * back as PurchaseType.SECOND_HAND, and originPageType is non-null because the activity
         * casts it without a fallback.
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
        ) = Intent(context, ContactSuccessWithLoginActivity::class.java).apply {
            putExtra(EXTRA_EMAIL, email)
            putExtra(EXTRA_ALERT_CREATED, hasAlertCreated)
            putExtra(EXTRA_PROPERTY_KEY, propertyKeyPresentationModel)
            putExtra(EXTRA_PURCHASE_TYPE, purchaseType)
            putExtra(EXTRA_IS_PREMIUM, isPremiumAd)
            putExtra(EXTRA_IS_ADVANCED_AD, isAdvancedAd)
            putExtra(EXTRA_ORIGIN_PAGE_TYPE, originPageType)
        }
    }

    /**
     * The activity is passed as a Koin parameter, and the auth wall view model below is created
     * the same way.
     */
    private val viewModel: ContactSuccessWithLoginViewModel by viewModel { parametersOf(this) }
    /**
     * Both sign-in delegates get the same constant parameter, 1802. For Google, onActivityResult
     * asks the delegate through handles(requestCode) whether an incoming result belongs to it.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject { parametersOf(1802) }
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject { parametersOf(1802) }
    private val authenticationWallViewModel: AuthenticationWallViewModel by viewModel { parametersOf(this) }
    /**
     * Holds the password input error that comes from auth wall side effects: Invalid, Blank or
     * TooShort.
     */
    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)

    /**
     * A missing email extra becomes an empty string, not null.
     */
    private val email by lazy { intent.getStringExtra(EXTRA_EMAIL).orEmpty() }
    private val hasAlertCreated by lazy { intent.getBooleanExtra(EXTRA_ALERT_CREATED, false) }
    /**
     * Nullable, because getIntent accepts a null property key, and it is passed unchanged to
     * onLogin and onClosePressed.
     */
    private val propertyKeyPresentationModel by OptionalExtraDelegate<PropertyKeyPresentationModel>(EXTRA_PROPERTY_KEY)
    /**
     * The safe cast means that an absent extra, or one of a different type, falls back to
     * SECOND_HAND. For example, getIntent(..., purchaseType = null, ...) ends up as SECOND_HAND
     * here.
     */
    private val purchaseType by lazy {
        (intent.getSerializableExtra(EXTRA_PURCHASE_TYPE) as? PurchaseType) ?: PurchaseType.SECOND_HAND
    }
    private val isPremiumAd by lazy { intent.getBooleanExtra(EXTRA_IS_PREMIUM, false) }
    private val isAdvancedAd by lazy { intent.getBooleanExtra(EXTRA_IS_ADVANCED_AD, false) }
    /**
     * This is a hard cast, so the extra must be present when this is first read. That first read
     * happens when the login or close paths run, not in onCreate.
     */
    private val originPageType by lazy { intent.getSerializableExtra(EXTRA_ORIGIN_PAGE_TYPE) as PageType }
    /**
     * Set to true by the error side effects and read when the banner slot is composed. The
     * MutableState object itself is passed to LantevexBanner as isVisible, not just its current
     * value.
     */
    private val showErrorBanner = mutableStateOf(false)
    /**
     * Recorded when the consents form is rendered, so that dismissConsentsForm can report which
     * provider's form was closed. It starts as an empty string until that state is reached.
     */
    private val socialLoginProvider = mutableStateOf("")

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs before any collector is registered.
        super.onCreate(savedInstanceState)

        // Each emission of the contact view model's state calls setContent again, which replaces
        // the whole composition with one built from that uiState.
        handleState(stateFlow = viewModel.state, scope = lifecycleScope, lifecycle = lifecycle) { uiState ->
            setContent {
                LantevexScaffold(
                    topBar = {
                        TopAppBar(
                            title = { },
                            navigationIcon = {
                                IconButton(
                                    onClick = remember(uiState, this) {
                                        {
                                            // The close button does something different only while
                                            // the consents form is on screen. In that case it
                                            // tracks the dismissal with the stored provider before
                                            // closing. In every other state it closes directly;
                                            // both paths end in onClosePressed.
                                            if (uiState is BaseViewModel.UiState.Success
                                                && uiState.data is ContactSuccessWithLoginState.NeedCompleteRegister
                                            ) {
                                                dismissConsentsForm()
                                            } else {
                                                showRecommendedAds()
                                            }
                                        }
                                    },
                                    modifier = Modifier.size(40.dp)
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = ""
                                    )
                                }
                            }
                        )
                    },
                    uiState = uiState,
                    content = { uiStateData ->
                        when (uiStateData) {
                            is ContactSuccessWithLoginState.ContactSuccessWithLoginUiState -> {
                                // Field errors come from the current state, and the login lambda
                                // adds the launch extras to the typed email and password before
                                // they reach the view model.
                                ContactSuccessWithLoginScreen(
                                    email = email,
                                    hasAlertCreated = hasAlertCreated,
                                    banner = {
                                        if (showErrorBanner.value) {
                                            // The banner is composed only while showErrorBanner is
                                            // true; otherwise the banner slot renders nothing.
                                            LantevexBanner(
                                                isVisible = showErrorBanner,
                                                bannerType = BannerType.topError,
                                                iconId = R.drawable.ic_info,
                                                text = { Text(text = stringResource(id = R.string.error_message_generic)) }
                                            )
                                        }
                                    },
                                    validEmail = uiStateData.emailError,
                                    validPassword = uiStateData.passwordError,
                                    onForgotPassword = viewModel::onForgotPassword,
                                    onLogin = remember(this) {
                                        { email, password ->
                                            viewModel.onLogin(
                                                email,
                                                password,
                                                propertyKeyPresentationModel,
                                                purchaseType,
                                                isPremiumAd,
                                                isAdvancedAd,
                                                originPageType
                                            )
                                        }
                                    },
                                    onFacebookClick = remember(this) { { authenticationWallViewModel.onSignInWithFacebookPressed() } },
                                    onGoogleClick = remember(this) { { authenticationWallViewModel.onSignInWithGooglePressed() } }
                                )
                            }
                            is ContactSuccessWithLoginState.Loading -> LantevexLoading()
                            is ContactSuccessWithLoginState.NeedCompleteRegister -> {
                                // These two lines run during composition, so they run each time
                                // this branch is composed for a NeedCompleteRegister state.
                                socialLoginProvider.value = uiStateData.socialLoginProvider
                                authenticationWallViewModel.onAcceptRegistrationConsentsShown(uiStateData.socialLoginProvider)
                                // The continue action builds the consents request from this
                                // state's uid, regToken, provider and isNewUser. The lambda's
                                // argument, it, is passed as the SMS consent flag.
                                AcceptRegistrationConsents(
                                    onContinueClicked = remember(this, uiStateData) {
                                        {
                                            authenticationWallViewModel.onContinueAcceptConsentsPressed(
                                                AcceptRegistrationConsentsRequestPresentationModel(
                                                    uid = uiStateData.uid,
                                                    regToken = uiStateData.regToken,
                                                    socialLoginProvider = uiStateData.socialLoginProvider,
                                                    isNewUser = uiStateData.isNewUser
                                                ),
                                                consentSms = it
                                            )
                                        }
                                    },
                                    onLegalNoticeClicked = remember(this) { { authenticationWallViewModel.onGoToLegalNoticePressed() } },
                                    onPrivacyPolicyClicked = remember(this) { { authenticationWallViewModel.onGoToPrivacyPolicyPressed() } })
                            }
                            is ContactSuccessWithLoginState.NeedLinkAccounts -> {
                                // This state draws no UI of its own. It tracks that the link step
                                // was shown and then hands the email, auth token and provider to
                                // the auth wall view model's goToLinkAccounts.
                                authenticationWallViewModel.onLinkAccountsShown(uiStateData.socialLoginProvider)
                                authenticationWallViewModel.goToLinkAccounts(
                                    linkAccountsArguments = LinkAccountsArguments(
                                        email = uiStateData.email,
                                        authToken = uiStateData.authToken,
                                        socialLoginProvider = uiStateData.socialLoginProvider
                                    )
                                )
                            }
                            is ContactSuccessWithLoginState.ShowFacebookEmailWarning -> {
                                // Both buttons on the Facebook email warning report back to the
                                // contact view model, not to the auth wall.
                                LantevexFacebookEmailError(
                                    onHelpEmailCreationClicked = remember(this) { { viewModel.onFacebookEmailErrorHelpClicked() } },
                                    onIntroduceEmailClicked = remember(this) { { viewModel.onFacebookEmailErrorAlternativeClicked() } }
                                )
                            }
                            else -> {}
                        }
                    },
                    error = {
                        ErrorViewComposeComponent(
                            errorTypeType = if ((uiState as BaseViewModel.UiState.Error<Nothing>) == BaseViewModel.UiState.Error.NetworkError)
                                ErrorViewType.NetworkErrorType else ErrorViewType.GenericErrorType
                        )
                    }
                )
            }
        }

        // A duplicates side effect finishes with result code 3301 and the duplicate list, and a
        // login success finishes with 1800. The internet error and the generic error both show the
        // same generic banner.
        handleSideEffect(stateFlow = viewModel.sideEffect, scope = lifecycleScope, context = this) {
            when (it) {
                is ContactSuccessWithLoginSideEffect.OnContactSuccessWithDuplicates -> onContactFinishWithDuplicates(
                    it.duplicatesAds
                )
                is ContactSuccessWithLoginSideEffect.OnContactSuccessWithLogin -> goBackFromAuthSuccess()
                ContactSuccessWithLoginSideEffect.OnInternetError -> showErrorBanner.value = true
                ContactSuccessWithLoginSideEffect.OnGenericError -> showErrorBanner.value = true
            }

        }

        // Turns the auth wall's state into calls on the contact view model or into closing. For
        // example, AcceptRegisterConsentsFailed becomes showGenericError, while a successful
        // social login, a successful consent or linked accounts all close through
        // showRecommendedAds.
        handleState(authenticationWallViewModel.state, lifecycleScope, lifecycle) { state ->
            when (state) {
                is BaseViewModel.UiState.Success -> when (val data = state.data) {
                    // Nothing happens when the wall is first shown.
                    AuthenticationWallState.AuthenticationWallShown -> {}
                    AuthenticationWallState.AcceptRegisterConsentsDismissed -> showRecommendedAds()
                    AuthenticationWallState.AcceptRegisterConsentsSuccess -> showRecommendedAds()
                    AuthenticationWallState.AcceptRegisterConsentsFailed -> viewModel.showGenericError()
                    is AuthenticationWallState.OtpSent -> {
                        val authData = state.data as AuthenticationWallState.OtpSent
                        authenticationWallViewModel.onIntroduceOTPShown(authData.provider)
                        // The OTP details (vToken, email, auth token and provider) are forwarded
                        // to the contact view model after the OTP screen is tracked as shown.
                        viewModel.optSent(authData.vToken, authData.email, authData.authToken, authData.provider)
                    }
                    // The auth wall's loading state is mirrored into the contact view model, which
                    // owns the screen that is drawn.
                    AuthenticationWallState.Loading -> viewModel.showLoading()
                    AuthenticationWallState.SocialLoginSuccess -> showRecommendedAds()
                    AuthenticationWallState.LinkAccountsCompleted -> showRecommendedAds()
                }
                is BaseViewModel.UiState.Error.CustomError -> {
                    // A network custom error becomes an internet error, and a sign-in error
                    // becomes a generic error.
                    when (state.error) {
                        AuthenticationWallErrorState.NetworkError -> viewModel.showInternetError()
                        is AuthenticationWallErrorState.SignInError -> viewModel.showGenericError()
                    }
                }
                // Branch order matters: CustomError and the NetworkError object are matched before
                // the broad Error branch, which catches every other error subtype as a generic
                // error.
                BaseViewModel.UiState.Error.NetworkError -> viewModel.showInternetError()
                is BaseViewModel.UiState.Error -> viewModel.showGenericError()
                // The initial state is ignored.
                BaseViewModel.UiState.Initial -> {}
            }
        }

        // Side effects from the auth wall either forward flow data to the contact view model,
        // start a social sign-in, or store a password error.
        handleSideEffect(
            stateFlow = authenticationWallViewModel.sideEffect,
            scope = lifecycleScope,
            context = this
        ) {
            when (it) {
                is AuthenticationWallSideEffect.NeedAcceptRegisterConsents -> {
                    // The consents request's four fields are passed separately, and they come back
                    // later as the NeedCompleteRegister state that renders the consents form.
                    viewModel.showAcceptConsents(
                        it.acceptRegistrationConsentsRequestPresentationModel.uid,
                        it.acceptRegistrationConsentsRequestPresentationModel.regToken,
                        it.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                        it.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                    )
                }
                is AuthenticationWallSideEffect.NeedLinkAccounts -> {
                    // The link-accounts data goes to the contact view model, which renders
                    // NeedLinkAccounts, and that state in turn calls goToLinkAccounts.
                    viewModel.showLinkAccounts(
                        it.linkAccountsPresentationModel.email,
                        it.linkAccountsPresentationModel.authToken,
                        it.linkAccountsPresentationModel.provider,
                    )
                }
                // The Facebook result arrives through this callback, not through onActivityResult.
                // A cancel is ignored, an error is reported as failed, and a success passes the
                // result on.
                AuthenticationWallSideEffect.StartFacebookSignIn -> {
                    facebookSignInActivityDelegate.triggerSignIn(this) { result ->
                        when (result) {
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                            }

                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                                authenticationWallViewModel.onSignInWithFacebookFailed()
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                                authenticationWallViewModel.onFacebookInfoReceived(result)
                            }
                        }
                    }
                }
                // The Google result comes back later through onActivityResult.
                AuthenticationWallSideEffect.StartGoogleSignIn -> googleSignInActivityDelegate.triggerSignIn(this)
                // A blank email needs no handling here.
                AuthenticationWallSideEffect.OnBlankEmailIntroduced -> {}
                // Generic and login failures both show the generic error through the contact view
                // model.
                AuthenticationWallSideEffect.OnGenericError -> viewModel.showGenericError()
                // The three password problems map to Invalid, Blank and TooShort in that order.
                AuthenticationWallSideEffect.OnInvalidPassword -> linkAccountErrorState.value =
                    LinkAccountEmailInputError.Invalid
                AuthenticationWallSideEffect.OnLoginFailed -> viewModel.showGenericError()
                AuthenticationWallSideEffect.OnMissingPassword -> linkAccountErrorState.value =
                    LinkAccountEmailInputError.Blank
                AuthenticationWallSideEffect.OnPasswordTooShort -> linkAccountErrorState.value =
                    LinkAccountEmailInputError.TooShort
                // Email format and OTP errors are ignored on this screen.
                AuthenticationWallSideEffect.OnWrongEmailFormatError -> {}
                AuthenticationWallSideEffect.IncorrectOrExpiredOtp -> {}
                AuthenticationWallSideEffect.TooManyOtpRequestsError -> {}
                AuthenticationWallSideEffect.OtpError -> {}
            }
        }
        // Called only after all four collectors are registered, so anything that loading emits
        // happens with collectors already in place.
        viewModel.onViewLoaded()
    }

    /**
     * Closes with the launch values. The consent, login and link success states use this path with
     * no tracking first.
     */
    private fun showRecommendedAds() {
        viewModel.onClosePressed(
            propertyKeyPresentationModel, purchaseType, isPremiumAd, isAdvancedAd, originPageType
        )
    }

    /**
     * Tracks the provider saved when the consents form was rendered, then closes in the same way
     * as showRecommendedAds.
     */
    private fun dismissConsentsForm() {
        viewModel.trackConsentsFormDismissed(socialLoginProvider.value)
        viewModel.onClosePressed(propertyKeyPresentationModel, purchaseType, isPremiumAd, isAdvancedAd, originPageType)
    }

    /**
     * Only request codes that the Google delegate claims are handled here; all others go to super.
     * A Google cancel is reported to the auth wall, and an in-progress result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (googleSignInActivityDelegate.handles(requestCode)) {
            when (val result =
                googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)) {
                is GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    authenticationWallViewModel.onSignInCanceled()
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    authenticationWallViewModel.onSignInWithGoogleFailed()
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    authenticationWallViewModel.onUnknownErrorWhenSignInWithGoogle(result)
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    // The full result is logged before it is passed to the auth wall view model.
                    Timber.i("Signed in: $result")
                    authenticationWallViewModel.onGoogleInfoReceived(result)
                }
            }
        } else {
            // Results that the Google delegate does not claim keep the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns the duplicate ads to the caller under the key "duplicatesAds" with result code 3301,
     * then finishes.
     */
    private fun onContactFinishWithDuplicates(duplicateContacts: DuplicateAdsArgumentsModel) {
        val intent = Intent().apply {
            putParcelableExtra("duplicatesAds", duplicateContacts)
        }
        setResult(3301, intent)
        finish()
    }

    /**
     * Finishes with result code 1800 and no result data.
     */
    private fun goBackFromAuthSuccess() {
        val resultCode = 1800
        setResult(resultCode)
        finish()
    }
}
