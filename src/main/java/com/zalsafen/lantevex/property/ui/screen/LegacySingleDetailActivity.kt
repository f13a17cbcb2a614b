/*
 * Shows one property detail screen on top of DetailBaseActivity and adds an account and login flow
 * to it. The presenter and router are resolved from Koin with the activity as the view, and the
 * presenter calls back through the SingleDetailView methods. AccountViewModel state and one-shot
 * side effects control a single Compose host, binding.dialogModalCompose: they show or hide it,
 * swap in consent, Facebook-email-error or login content, and write to mutable states that the
 * login modal reads. Google results come back through onActivityResult, while Facebook results
 * arrive in a callback. Favorite changes set an extra on returnIntent, which is returned with
 * RESULT_OK on back press.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.LantevexLoginFullScreenModal
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.presenter.SingleDetailPresenter
import com.zalsafen.lantevex.property.ui.view.SingleDetailView
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments
import com.zalsafen.lantevex.property.ui.view.model.PropertyArgumentsBuilder
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements SingleDetailView so the presenter can drive this screen. The title, consent,
 * typology, favorite and login-modal callbacks below are the view side of that contract.
 */
class LegacySingleDetailActivity : DetailBaseActivity(), SingleDetailView {

    /**
     * The toolbar is optional, so setUpToolbar may receive null when the layout has no
     * toolbar_widget.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    /**
     * Koin gets the activity as a parameter at injection time, and bindView is still called in
     * onCreate before presenter.onCreate.
     */
    private val presenter: SingleDetailPresenter by inject { parametersOf(this) }
    private val router: SingleDetailRouter by inject { parametersOf(this) }
    /**
     * The menu gets the presenter and a reference to onChangeStatusIconFavoriteFromToolbar, so
     * favorite taps in the toolbar call back into this activity.
     */
    override val detailMenu: DetailMenu by inject {
        parametersOf(
            presenter,
            ::onChangeStatusIconFavoriteFromToolbar
        )
    }
    /**
     * Created through Koin's viewModel delegate, so one instance is tied to this activity's
     * ViewModelStore and outlives configuration changes.
     */
    private val accountViewModel: AccountViewModel by viewModel { parametersOf(this) }

    // 1802 is the request code handed to the social sign-in delegates
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject { parametersOf(1802) }
    /**
     * Uses the same request code as the Google delegate. Only the Google delegate is checked in
     * onActivityResult, and Facebook results arrive through the callback given to triggerSignIn.
     */
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(
            1802
        )
    }
    /**
     * Holds the password error for the link-accounts flow. It is set from the invalid, missing and
     * too-short password side effects.
     */
    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)
    /**
     * The login modal receives this MutableState object itself, so errors are published by writing
     * .value, which recomposes the open modal.
     */
    private var inputErrorState = mutableStateOf<SingleEntryMailInputError?>(null)
    /**
     * showErrorBanner and errorBannerText are always set together by the show*Banner helpers.
     */
    private val showErrorBanner = mutableStateOf(false)
    private val errorBannerText = mutableStateOf("")
    /**
     * Built on first access by the PropertyArgumentsBuilder from the activity's Koin scope. Later
     * reads in onConsentsAnswered and goToSuggestedProperties reuse the same instance.
     */
    private val propertyArguments: PropertyArguments by lazy {
        getKoinScope().get<PropertyArgumentsBuilder>().build(
            this
        )
    }
    /**
     * One intent for the whole activity lifetime. Extras accumulate on it and it is handed back as
     * the result on back press.
     */
    private val returnIntent = Intent()

    /**
     * Order matters: super runs first, then the toolbar is set up, then the view is bound to the
     * presenter before presenter.onCreate, so the presenter already has its view when it starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        presenter.bindView(this)
        presenter.onCreate()

        // Back press always finishes with RESULT_OK and returnIntent, whether or not any favorite
        // extra was set.
        addBackPressedCallback {
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        // Collects view-model state through handleState with the activity lifecycle. Every success
        // variant hides the modal host. Custom errors are dispatched by kind, and any other error
        // kind falls back to the generic error.
        accountViewModel.state.handleState(lifecycleScope, lifecycle) {
            when (it) {
                is BaseViewModel.UiState.Success -> when (it.data) {
                    AccountSuccessState.EmailLoginSuccess,
                    AccountSuccessState.LogoutSuccess,
                    is AccountSuccessState.OtpSent,
                    AccountSuccessState.SocialLoginSuccess,
                    AccountSuccessState.AcceptRegisterConsentsSuccess,
                    is AccountSuccessState.LinkAccountsCompleted -> {
                        binding.dialogModalCompose.isGone = true
                    }
                }
                is BaseViewModel.UiState.Error -> when (it) {
                    is BaseViewModel.UiState.Error.CustomError -> when (it.error) {
                        // A failed consent acceptance deliberately does nothing here, so the
                        // consent content stays as it is.
                        AccountErrorState.AcceptRegisterConsentsFailed -> {}
                        AccountErrorState.NetworkError -> showGenericError()
                        is AccountErrorState.SignInError -> showGenericError()
                        // An unauthorized response logs the user out instead of showing an error.
                        AccountErrorState.UnauthorizedError -> logout()
                    }
                    else -> showGenericError()
                }
                is BaseViewModel.UiState.Initial -> {}
            }
        }

        // One-shot events from the view model. Each handled event either changes the modal host,
        // starts a sign-in, or writes an error state or banner.
        accountViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents -> {
                    // The host is made visible before setContent. The new content replaces
                    // whatever the same host was showing before, such as the login modal.
                    binding.dialogModalCompose.isGone = false
                    binding.dialogModalCompose.setContent {
                        RETheme {
                            // The continue callback rebuilds the request from the side effect's
                            // uid, regToken, provider and isNewUser, adding the checkbox value.
                            AcceptRegistrationConsents(
                                onContinueClicked = { isChecked ->
                                    accountViewModel.onContinueAcceptConsentsPressed(
                                        AcceptRegistrationConsentsRequestPresentationModel(
                                            uid = it.acceptRegistrationConsentsRequestPresentationModel.uid,
                                            regToken = it.acceptRegistrationConsentsRequestPresentationModel.regToken,
                                            socialLoginProvider = it.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                                            isNewUser = it.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                                        ),
                                        isChecked
                                    )
                                },
                                onLegalNoticeClicked = { accountViewModel.onGoToLegalNoticePressed() },
                                onPrivacyPolicyClicked = { accountViewModel.onGoToPrivacyPolicyPressed() }
                            )
                        }
                    }
                }
                AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn -> {
                    // A cancelled Facebook sign-in is ignored. Errors and success go back to the
                    // view model, which then emits further state or side effects.
                    facebookSignInActivityDelegate.triggerSignIn(this) { result ->
                        when (result) {
                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError -> {
                                accountViewModel.onSignInWithFacebookFailed()
                            }
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook -> {
                                accountViewModel.onFacebookInfoReceived(result)
                            }
                        }
                    }
                }
                // Nothing is awaited here, because the Google result comes back later through
                // onActivityResult.
                AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn ->
                    googleSignInActivityDelegate.triggerSignIn(this)
                AccountSideEffect.OnGenericError -> {
                    showGenericError()
                }
                AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword -> {
                    // The three password side effects map one-to-one onto
                    // LinkAccountEmailInputError values: Invalid, Blank and TooShort.
                    linkAccountErrorState.value = LinkAccountEmailInputError.Invalid
                }
                AccountSideEffect.OnLoginFailed -> {
                    showGenericError()
                }
                AccountSideEffect.EmailAccountSideEffect.OnMissingPassword -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.Blank
                }
                AccountSideEffect.EmailAccountSideEffect.OnPasswordTooShort -> {
                    linkAccountErrorState.value = LinkAccountEmailInputError.TooShort
                }
                // inputErrorState is the object passed to LantevexLoginFullScreenModal, so this
                // error shows inside the open login modal.
                AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced -> {
                    inputErrorState.value = SingleEntryMailInputError.Blank
                }
                AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError -> {
                    inputErrorState.value = SingleEntryMailInputError.BadFormatted
                }
                // The three OTP failures each show the shared error banner, each with its own
                // message.
                AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp -> showIncorrectOtpBanner()
                AccountSideEffect.LinkAccountsSideEffect.TooManyOtpRequestsError -> showTooManyRequestsBanner()
                AccountSideEffect.LinkAccountsSideEffect.OtpError -> showOtpErrorBanner()
                is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
                    // The view model is told the link screen is shown before navigation. The
                    // email, authToken and provider are copied into LinkAccountsArguments.
                    accountViewModel.onLinkAccountsShown(it.linkAccountsPresentationModel.provider)
                    accountViewModel.goToLinkAccounts(
                        LinkAccountsArguments(
                            email = it.linkAccountsPresentationModel.email,
                            authToken = it.linkAccountsPresentationModel.authToken,
                            provider = it.linkAccountsPresentationModel.provider
                        )
                    )
                }
                AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError -> {
                    binding.dialogModalCompose.isGone = false
                    binding.dialogModalCompose.setContent {
                        RETheme {
                            // The first callback opens help with a title and URL taken from string
                            // resources. The second callback opens the alternative route.
                            LantevexFacebookEmailError(
                                {
                                    router.goToFacebookEmailErrorHelp(
                                        getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_title),
                                        getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_url)
                                    )
                                },
                                { router.goToFacebookEmailErrorAlternative() }
                            )
                        }
                    }
                }
                AccountSideEffect.AccountDisabled -> showAccountDisabledBanner()
                // Dismissing the consents only hides the host. Its content stays set until the
                // next setContent.
                AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed ->
                    binding.dialogModalCompose.isGone = true
                // These events are handled as no-ops, so no loading indicator is shown by this
                // activity.
                AccountSideEffect.SocialAccountSideEffect.CancelledGoogleSignIn,
                AccountSideEffect.ShowLoading,
                AccountSideEffect.HideLoading -> {
                }
            }
        }
    }

    private fun showOtpErrorBanner() {
        // Each banner helper writes the text before raising the flag, so the banner appears with
        // the new message.
        errorBannerText.value =
            getString(com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error)
        showErrorBanner.value = true
    }

    private fun showTooManyRequestsBanner() {
        errorBannerText.value =
            getString(com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        errorBannerText.value =
            getString(com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    private fun showAccountDisabledBanner() {
        errorBannerText.value =
            getString(com.fenlelia.lantevex.account.presentation.R.string.account_disabled_banner_message)
        showErrorBanner.value = true
    }

    /**
     * The index and total are ignored, and the title is always cleared.
     */
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        overrideTitle("")
    }

    override fun onConsentsAnswered() {
        // The first call here may build propertyArguments through the lazy initializer.
        presenter.onConsentsAnswered(propertyArguments)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is routed, but true is returned for every item, so no selection falls
        // through to the superclass handler.
        when (item.itemId) {
            android.R.id.home -> router.goBack()
        }
        return true
    }

    override fun onNotFoundPressed() {
        // The presenter receives the launching intent as it is.
        presenter.onNotFoundPress(intent)
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        presenter.showSelectedTypologyDetail(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        presenter.showSelectedTypologyDescriptionPlan(url, contactBarPresentationModel)
    }

    override fun onPropertyDiscarded() {
        // Super runs first, then the flag is set. putExtra with the same key overwrites, so the
        // flag is true once any favorite change has happened.
        super.onPropertyDiscarded()
        returnIntent.putExtra("isFavoriteAssignationUpdated", true)
    }

    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        // Same flag as in onPropertyDiscarded, set after the base handling.
        super.onChangeStatusIconFavorite(favoriteId)
        returnIntent.putExtra("isFavoriteAssignationUpdated", true)
    }

    override fun onFavoriteListUpdated() {
        // Same flag again, so any of the three favorite paths is enough to report an update to the
        // caller.
        super.onFavoriteListUpdated()
        returnIntent.putExtra("isFavoriteAssignationUpdated", true)
    }

    override fun showLoginModal() {
        // The login modal appears 5 seconds after this call. lifecycleScope runs on the main thread, so
        // the binding can be touched directly once the delay ends.
        lifecycleScope.launch {
            delay(5000L)
            binding.dialogModalCompose.isGone = false
            binding.dialogModalCompose.setContent {
                RETheme {
                    LantevexLoginFullScreenModal(
                        inputErrorState = inputErrorState,
                        onContinueWithEmailClicked = { value ->
                            accountViewModel.onContinueWithEmailPressed(
                                value
                            )
                        },
                        onContinueWithGoogleClicked = { accountViewModel.onSignInWithGooglePressed() },
                        onContinueWithFacebookClicked = { accountViewModel.onSignInWithFacebookPressed() },
                        onCloseClicked = { binding.dialogModalCompose.isGone = true },
                    )
                }
            }
            // Runs only after the content is set. If the activity is destroyed during the delay,
            // lifecycleScope cancels the coroutine, and neither the modal nor this notification
            // happens.
            presenter.onLoginModalShown()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Google delegate decides from the request code whether the result is its own. Only
        // then is the result decoded and passed to the matching view-model call.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            val activityResult =
                googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)

            when (activityResult) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    accountViewModel.onGoogleInfoReceived(activityResult)
                }
                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    accountViewModel.onSignInCanceled()
                }
                // A sign-in already in progress is ignored so that it can finish on its own.
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> {
                }
                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    accountViewModel.onSignInWithGoogleFailed()
                }
                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(activityResult)
                }
            }
        }

        // This check is independent of the Google branch. When both codes match these values, the
        // modal host is hidden, and super still runs for every result afterwards.
        if (requestCode == 10026 && resultCode == 1800) {
            binding.dialogModalCompose.isGone = true
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        // The view is refreshed with the same propertyArguments only when a favorite was added,
        // after the base navigation has run.
        if (isFavoriteAdded) {
            presenter.onViewUpdated(propertyArguments)
        }
    }
}
